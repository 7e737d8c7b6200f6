// Stand-in for the Facebook SDK 3.x cancelled-sign-in failure (not served as a plain jar), which
// FacebookShare tests for; the stand-in Session has no sign-in dialog to cancel.
package com.facebook;

public class FacebookOperationCanceledException extends RuntimeException {
}
