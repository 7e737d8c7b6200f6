package com.bridefen.android.reader.util;

import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.mainfile.Reader;

/** Every file of the page being read is here: the page is read from its file and drawn again. */
class PageXmlReadyRunnable implements Runnable
{
  final DownloadCallback callback;

  PageXmlReadyRunnable(DownloadCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    Reader reader = callback.controller.reader;
    // The page is read again by its id, so the redraw uses the page's file that has just come.
    reader.currentPage = reader.document.getPage(CommonApplication.appContext, reader.currentPage.getId());
    // Then goes on as when a page's files are ready: the overlay goes and the page is drawn.
    new PageResourcesReadyRunnable(callback).run();
  }
}
