package com.bridefen.android.reader.util;

import com.bridefen.android.reader.mainfile.Reader;

/** The files of the page being read are here: the progress overlay goes and the page is drawn again. */
class PageResourcesReadyRunnable implements Runnable
{
  final DownloadCallback callback;

  PageResourcesReadyRunnable(DownloadCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    // The overlay leaves the shared page layout before the page is drawn again.
    Reader.pageLayout.removeView(callback.controller.progressLayout);
    callback.controller.reader.refreshCurrentPage();
  }
}
