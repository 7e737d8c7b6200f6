/*
 * Starts screenshot sharing; extras holds the saved image path, which ScreenshotTask fills once
 * and then reuses.
 */
package com.bridefen.android.reader.share;

import android.content.Context;
import android.os.Bundle;

public class ShareHelper  {


	
	Bundle extras;
	

	public void launch(Context context) {
		new ScreenshotTask(this, context).execute(new String[0]);
	}

}
