// Stand-in for the Renren SDK's sign-in error (not served by any registry), made by RenrenShare
// from a redirect's error, description and error page address.
package com.renren.api.connect.android.exception;

public class RenrenAuthError extends RenrenError {

	public RenrenAuthError(String error, String description, String errorUri) {
		super(description == null ? error : error + ": " + description);
	}
}
