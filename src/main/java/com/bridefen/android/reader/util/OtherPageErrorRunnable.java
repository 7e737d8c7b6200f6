package com.bridefen.android.reader.util;

import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;

/** A page other than the one being read failed: the reader stays as it is and the failure is told. */
class OtherPageErrorRunnable implements Runnable
{
  final DownloadCallback callback;

  OtherPageErrorRunnable(DownloadCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    // Only a short toast; the overlay and the page shown are left as they are.
    Toast.makeText(callback.controller.reader, ResourceIds.loadFailedMessage, Toast.LENGTH_SHORT).show();
  }
}
