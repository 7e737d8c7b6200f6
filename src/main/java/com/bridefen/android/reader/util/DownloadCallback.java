/*
 * Turns online-service download events into reader state and UI changes through the shared
 * ReaderOnlineController. Page-resource and XML completion events are checked against the reader's
 * current page. They mark pages loaded and post the matching runnable with runOnUiThread. Errors
 * go to one of three error runnables, chosen by their message. onComplete tears down by cancelling
 * the progress timer, unbinding the service and clearing the reader's networkLoader.
 */
package com.bridefen.android.reader.util;

import android.text.TextUtils;

import com.bridefen.android.online.models.Turn;
import com.bridefen.android.online.service.OnlineCallbackStub;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.mainfile.Reader;

public class DownloadCallback extends OnlineCallbackStub
{
  final ReaderOnlineController controller;

  public DownloadCallback(ReaderOnlineController controllers)
  {
    this.controller = controllers;
  }

  @Override
  public void onPrepare()
  {
    System.out.println("onPrepare() ... ");
  }

  @Override
  public void onStartDown()
  {
    System.out.println("onStartDown() ... ");
  }

  @Override
  public void onStopDown()
  {
    System.out.println("onStopDown() ... ");
  }

  @Override
  public void onFinishedResOfXml(Turn turn)
  {
    System.out.println("onFinishedResOfXml() ... " + turn.getKey());
    // Keys are matched against the current page's href ignoring case. A match on an unloaded page
    // reloads that page from the document by id before flagging it loaded, so the posted runnable
    // sees the fresh page.
    if (turn.getKey().equalsIgnoreCase(controller.reader.currentPage.getHref()))
    {
      if (!controller.reader.currentPage.isLoaded())
      {
        Reader reader1 = controller.reader;
        Reader reader2 = controller.reader;
        reader1.currentPage = reader2.document.getPage(CommonApplication.appContext, reader2.currentPage.getId());
        controller.reader.currentPage.setLoaded(true);
      }
      controller.reader.runOnUiThread(new PageResourcesReadyRunnable(this));
      return;
    }
    // A key for any other page only flags that page, found by its href, as loaded.
    controller.reader.document.findPage(CommonApplication.appContext, turn.getKey()).setLoaded(true);
  }

  @Override
  public void onException(int errorCode, String errorMessage)
  {
    System.out.println("onException() ... " + errorCode + errorMessage);
    // An empty message blames no page. A message exactly equal to the href of the current, still
    // unloaded page gets the error-code runnable; anything else gets the other-page runnable.
    if (TextUtils.isEmpty(errorMessage))
    {
      controller.reader.runOnUiThread(new GeneralErrorRunnable(this));
      return;
    }
    if (controller.reader.currentPage.getHref().equals(errorMessage) && !controller.reader.currentPage.isLoaded())
    {
      controller.reader.runOnUiThread(new ErrorToastRunnable(this, errorCode));
      return;
    }
    controller.reader.runOnUiThread(new OtherPageErrorRunnable(this));
  }

  @Override
  public void onComplete()
  {
    System.out.println("onComplete() ... ");
    controller.timer.cancel();
    controller.unbindOnlineService();
    controller.reader.networkLoader = null;
  }

  @Override
  public void onFinishedXml(int indexMark, int indexOnlineEnd)
  {
    System.out.println("onFinishedXml() ... " + indexMark + "--" + indexOnlineEnd);
    // Acts only when the reader sits at indexOnlineEnd with an unloaded current page that has an
    // href; indexMark is only logged.
    if (controller.reader.getCurrentIndex() == indexOnlineEnd)
    {
      if (controller.reader.currentPage.isLoaded())
      {
        return;
      }
      if (!TextUtils.isEmpty(controller.reader.currentPage.getHref()))
      {
        controller.reader.runOnUiThread(new PageXmlReadyRunnable(this));
        return;
      }
    }
  }
}
