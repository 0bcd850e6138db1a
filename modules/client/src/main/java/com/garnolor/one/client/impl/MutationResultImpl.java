/*
 * Collects the outcome of one mutation on a gid. Each addErrors call appends an ErrorInfo, isError
 * turns true once any error is recorded, and throwError raises all of them together in one
 * OneClientException.
 */
package com.garnolor.one.client.impl;

import com.garnolor.one.client.ErrorInfo;
import com.garnolor.one.client.MutationResult;
import com.garnolor.one.client.OneClientException;
import com.garnolor.one.client.json.JsonObject;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor(onConstructor_ = { @ConstructorProperties({ "gid" }) })
public class MutationResultImpl implements MutationResult {
	@Getter
	private final String gid;
	@Getter
	private List<ErrorInfo> errors = new ArrayList<ErrorInfo>();
	private String message = null;

	@Override
	public boolean isError() {
		return !errors.isEmpty();
	}
	
	@Override
	public void addErrors(JsonObject json) {
		if (json != null) {
			// Overwritten on each call, so the thrown exception carries the message of the last
			// error added; a null json is ignored.
			message = json.get("message").getAsString();
			errors.add(ErrorInfo.createError(json));
		}
	}
	
	@Override
	public void throwError() throws OneClientException {
		if (isError()) {
			throw new OneClientException(this.message, this.errors.toArray(new ErrorInfo[this.errors.size()]));
		}
	}
}
