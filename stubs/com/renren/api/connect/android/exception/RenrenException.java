// Stand-in for the Renren SDK's API failure (not served by any registry), thrown by Renren's
// publish calls.
package com.renren.api.connect.android.exception;

public class RenrenException extends Exception {

	public RenrenException(String message) {
		super(message);
	}
}
