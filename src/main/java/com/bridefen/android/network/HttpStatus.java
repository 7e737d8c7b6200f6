package com.bridefen.android.network;

/**
 * HTTP Status-Code 200 OK 201 Created 202 Accepted 203 Non-Authoritative
 * Information 204 No Content 205 Reset Content 206 Partial Content 300 Multiple
 * Choices 301 Moved Permanently 302 Found 303 See Other 304 Not Modified 305
 * Use Proxy 306 (Unused) 307 Temporary Redirect 400 Bad Request 401
 * Unauthorized 402 Payment Required 403 Forbidden 404 Not Found 405 Method Not
 * Allowed 406 Not Acceptable 407 Proxy Authentication Required 408 Request
 * Timeout 409 Conflict 410 Gone 411 Length Required 412 Precondition Failed 413
 * Request Entity Too Large 414 Request-URI Too Long 415 Unsupported Media Type
 * 416 Requested Range Not Satisfiable 417 Expectation Failed 500 Internal Server
 * Error 501 Not Implemented 502 Bad Gateway 503 Service Unavailable 504Gateway
 * Time-out 505 HTTP Version Not Supported
 */
public class HttpStatus {

	/**
	 * @uml.property name="statusCode"
	 */
	private int statusCode = -1;

	/**
	 * Returns -1 (NO_STATUS) until a code has been set, so callers can tell "no response" apart
	 * from a real HTTP code.
	 */
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * @uml.property name="statusMessage"
	 */
	private String statusMessage = "";

	/**
	 * Empty string rather than null until a message is set, so callers can use it without a null
	 * check.
	 */
	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	/**
	 * Same value as the statusCode default; means that no status has been received yet.
	 */
	public static final int NO_STATUS = -1;
	public static final int OK = 200;
	public static final int NOT_MODIFIED = 304;
	public static final int UNAUTHORIZED = 401;
	public static final int PAYMENT_REQUIRED = 402;
	public static final int FORBIDDEN = 403;
	public static final int NOT_FOUND = 404;
	public static final int METHOD_NOT_ALLOWED = 405;
	public static final int GONE = 410;
	public static final int LENGTH_REQUIRED = 411;
	public static final int PRECONDITION_FAILED = 412;
	public static final int REQUEST_TOO_LARGE = 413;
	public static final int RANGE_NOT_SATISFIABLE = 416;
	/**
	 * Codes 418 to 421 are kept by number only; this class gives them no meaning, so compare
	 * against the constants rather than the names.
	 */
	public static final int CODE_418 = 418;
	public static final int CODE_419 = 419;
	public static final int CODE_420 = 420;
	public static final int CODE_421 = 421;

	public static final int INTERNAL_SERVER_ERROR = 500;
	public static final int SERVICE_UNAVAILABLE = 503;
}
