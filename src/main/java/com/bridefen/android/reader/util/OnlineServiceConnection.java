/*
 * Completes the asynchronous bind started by ReaderOnlineController. On connection it stores the
 * service interface on the controller and registers a new DownloadCallback for the current book
 * and content. It then tells the reader listener that the service is ready.
 */
package com.bridefen.android.reader.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bridefen.android.online.service.OnlineServiceStub;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.mainfile.Reader;

public class OnlineServiceConnection
implements ServiceConnection
{
  final ReaderOnlineController controller;

  public OnlineServiceConnection(ReaderOnlineController controllers)
  {
    this.controller = controllers;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service)
  {
    System.out.println("\u9605\u8bfb\u7aef\u7ed1\u5b9a\u6210\u529f...");
    controller.service = OnlineServiceStub.asInterface(service);
    try
    {
      // bookName and contentId are parsed as integers, and a non-numeric value throws
      // NumberFormatException, which is not caught here. A RemoteException from registerCallback
      // skips onCallback, so the listener is never told.
      controller.service.registerCallback(new DownloadCallback(this.controller), StoragePaths.rootDir, new Integer(Reader.bookName).intValue(), new Integer(controller.reader.contentId).intValue());
      controller.readerListener.onCallback();
    }
    catch (RemoteException e1)
    {
      e1.printStackTrace();
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    // With service null, unbindOnlineService skips unregisterCallback.
    this.controller.service = null;
    System.out.println("\u7ed1\u5b9a\u670d\u52a1\u65ad\u5f00...");
  }
}
