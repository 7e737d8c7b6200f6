// Part of the stand-in for Google Play in-app billing (see IabHelper): the outcome of a call.
package com.bridefen.android.billing;

public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		// Unlike Google's IabResult, a null or blank message is not replaced by the description
		// alone.
		this.message = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == IabHelper.RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
