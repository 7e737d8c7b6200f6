/*
 * Runs on the UI thread after a download error on the current page: it swaps the progress overlay
 * for the hint overlay and shows a load-failed toast for some error codes.
 */
package com.bridefen.android.reader.util;

import android.view.ViewGroup;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.reader.mainfile.Reader;

class ErrorToastRunnable
  implements Runnable
{
  final DownloadCallback callback;
  private final int errorCode;

  ErrorToastRunnable(DownloadCallback downloadCallback, int code)
  {
    this.callback = downloadCallback;
    this.errorCode = code;
  }

  @Override
  public void run()
  {
	Reader.pageLayout.removeView(callback.controller.progressLayout);
    // A view can have only one parent, so the hint is detached from any earlier one before being
    // added again.
    if (callback.controller.hintLayout.getParent() != null)
    {
      ((ViewGroup)callback.controller.hintLayout.getParent()).removeView(callback.controller.hintLayout);
    }
    Reader.pageLayout.addView(callback.controller.hintLayout, callback.controller.layoutParams);
    // Only codes 1, -1 and -200 get the toast; any other code shows the hint alone.
    if ((errorCode == 1) || (errorCode == -1) || (errorCode == -200))
    {
    Toast.makeText(callback.controller.reader, callback.controller.reader.getString(ResourceIds.loadFailedMessage), Toast.LENGTH_SHORT).show();      
    }
  }
}
