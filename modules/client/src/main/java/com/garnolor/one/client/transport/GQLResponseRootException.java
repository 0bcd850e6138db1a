package com.garnolor.one.client.transport;

import com.garnolor.one.client.json.JsonArray;
import com.garnolor.one.client.json.JsonElement;
import com.garnolor.one.client.json.JsonObject;

public class GQLResponseRootException extends Exception {


	private static final long serialVersionUID = 6173269116600201724L;

	/**
	 * @param error error from response
	 */
	public GQLResponseRootException(JsonObject error) {
		// A null error gives a null message; a non-null error must carry a "message" member.
		super(error != null ? error.get("message").getAsString() : null);
	}

	/**
	 * @param errors errors from response
	 */
	public GQLResponseRootException(JsonArray errors) {
		// The message stays null when the array is null or no error has the single-element path
		// ["root"].
		super(errors != null ? getRootErrorMessage(errors) : null);

	}
	
	// message of the first error whose path is exactly ["root"], or null
	private static String getRootErrorMessage(JsonArray errors)
	{
		for (JsonElement err : errors) {
			// Every entry must be an object; entries without a "path" array are skipped.
			JsonArray path = err.getAsJsonObject().getAsJsonArray("path"); 
			if (path != null && path.size() == 1 && "root".equals(path.get(0).getAsString()))
				return err.getAsJsonObject().get("message").getAsString();
		}
		return null;
	}

}
