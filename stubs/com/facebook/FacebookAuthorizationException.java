// Stand-in for the Facebook SDK 3.x sign-in failure (not served as a plain jar), which Session
// reports to its callback and FacebookShare tests for.
package com.facebook;

public class FacebookAuthorizationException extends RuntimeException {

	public FacebookAuthorizationException(String message) {
		super(message);
	}
}
