package com.bridefen.android.reader.util;

/**
 * The book itself failed (the error names no page): as for the page being read, the hint replaces
 * the progress overlay and the failure is told.
 */
class GeneralErrorRunnable implements Runnable
{
  final DownloadCallback callback;

  GeneralErrorRunnable(DownloadCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    // Page -1 names no page, so the error is handled as one of the page being read.
    new ErrorToastRunnable(callback, -1).run();
  }
}
