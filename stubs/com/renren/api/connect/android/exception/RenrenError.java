// Stand-in for the Renren SDK's error (not served by any registry), made by RenrenShare from a
// cancelled sign-in's message.
package com.renren.api.connect.android.exception;

public class RenrenError extends Exception {

	public RenrenError(String message) {
		super(message);
	}
}
