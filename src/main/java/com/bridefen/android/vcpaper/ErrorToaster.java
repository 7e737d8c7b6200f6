/*
 * Turns an integer result code into a short toast, with the text taken from a string resource
 * chosen for that code. The codes come from the background tasks in this package. Those tasks send
 * 1 for a NetworkException, 2 for a ConnectionException, and otherwise the code carried by an
 * ApiException.
 */
package com.bridefen.android.vcpaper;

import android.content.Context;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;

public class ErrorToaster {
	/**
	 * Call this from a thread that can show toasts; the tasks here call it from onPostExecute.
	 * Each listed code picks its own string. Codes 3 to 6 show nothing. Any unlisted code, for
	 * example 999, falls to the default and shows the same text as code 1.
	 */
	public static void showError(Context ctx, int errorCode) {
		switch (errorCode) {
		// The tasks return this code when they catch a NetworkException.
		case 1:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode1), Toast.LENGTH_SHORT).show();
			break;
		// The tasks return this code when they catch a ConnectionException.
		case 2:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode2), Toast.LENGTH_SHORT).show();
			break;
		// Cases 3 through 6 break without a toast, so these codes pass silently.
		case 3:
			break;
		case 4:
			break;
		case 5:
			break;
		case 6:
			break;
		case -1:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCodeMinus1), Toast.LENGTH_SHORT).show();
			break;
		// Both tasks in this package treat a 0 result as success and never call this method with
		// it.
		case 0:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode0), Toast.LENGTH_SHORT).show();
			break;
		case 401:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode401), Toast.LENGTH_SHORT).show();
			break;
		case 402:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode402), Toast.LENGTH_SHORT).show();
			break;
		case 403:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode403), Toast.LENGTH_SHORT).show();
			break;
		case 404:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode404), Toast.LENGTH_SHORT).show();
			break;
		case 405:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode405), Toast.LENGTH_SHORT).show();
			break;
		case 410:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode410), Toast.LENGTH_SHORT).show();
			break;
		case 411:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode411), Toast.LENGTH_SHORT).show();
			break;
		case 412:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode412), Toast.LENGTH_SHORT).show();
			break;
		case 413:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode413), Toast.LENGTH_SHORT).show();
			break;
		case 416:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode416), Toast.LENGTH_SHORT).show();
			break;
		case 418:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode418), Toast.LENGTH_SHORT).show();
			break;
		case 419:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode419), Toast.LENGTH_SHORT).show();
			break;
		case 420:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode420), Toast.LENGTH_SHORT).show();
			break;
		case 421:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode421), Toast.LENGTH_SHORT).show();
			break;
		case 422:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode422), Toast.LENGTH_SHORT).show();
			break;
		case 423:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode423), Toast.LENGTH_SHORT).show();
			break;
		case 424:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode424), Toast.LENGTH_SHORT).show();
			break;
		case 500:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode500), Toast.LENGTH_SHORT).show();
			break;
		case 503:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode503), Toast.LENGTH_SHORT).show();
			break;
		// Falls back to the code-1 string, so unknown codes still show a message.
		default:
			Toast.makeText(ctx, ctx.getString(ResourceIds.errorCode1), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
