/*
 * Merges a JSON array of constraint objects into one required flag, one pattern and one message.
 */
package com.garnolor.one.client.impl;

import static com.garnolor.one.client.json.JsonUtils.getJsonProp;

import com.garnolor.one.client.PropertyConstraints;
import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;

public class PropertyConstraintsImpl implements PropertyConstraints {

	private final boolean required;
	private final String regex;
	private final String message;
	
	private PropertyConstraintsImpl(boolean required, String regex, String message) {
		this.required = required;
		this.regex = regex;
		this.message = message;
	}
	
	/**
	 * A null or empty array yields null rather than an empty object. Any RequiredConstraint sets
	 * required, and later message or pattern entries overwrite earlier ones. Example: a
	 * RequiredConstraint with message a, then an entry with pattern x and message b, gives
	 * required, x and b.
	 */
	public static PropertyConstraintsImpl fromJson(JsonArray arr) {
		if (arr == null || arr.size() == 0) {
			return null;
		}
		boolean required = false;
		String regex = null;
		String message = null;
		for (JsonElement elm : arr) {
			JsonObject elmObj = elm.getAsJsonObject();
			String typename = getJsonProp(elmObj, "__typename");
			if ("RequiredConstraint".equals(typename)) {
				required = true;
			}
			String newMessage = getJsonProp(elmObj, "message");
			if (newMessage != null) {
				message = newMessage;
			}
			String newRegex = getJsonProp(elmObj, "pattern");
			if (newRegex != null) {
				regex = newRegex;
			}
		}
		return new PropertyConstraintsImpl(required , regex, message);
	}

	@Override
	public boolean required() {
		return required;
	}

	@Override
	public String regexPattern() {
		return regex;
	}

	@Override
	public String errorMessage() {
		return message;
	}
	
	/**
	 * The example above prints "!/x/b"; absent parts are omitted.
	 */
	@Override
	public String toString() {
		return (required ? "!" : "") +
				(regex == null ? "" : "/" + regex + "/") +
				(message == null ? "" : message);
	}
}
