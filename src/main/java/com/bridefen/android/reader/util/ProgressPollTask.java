package com.bridefen.android.reader.util;

import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import java.util.TimerTask;

/**
 * Asks the online service for the progress of the book it downloads ("id;percent") and hands it
 * to the controller's handler as message 1. Nothing is asked while the service is not bound.
 */
class ProgressPollTask extends TimerTask
{
  final ReaderOnlineController controller;

  ProgressPollTask(ReaderOnlineController controller)
  {
    this.controller = controller;
  }

  @Override
  public void run()
  {
    // Returns with no message while unbound.
    if (controller.service == null)
    {
      return;
    }
    try
    {
      Bundle data = new Bundle();
      data.putString("progress", controller.service.getCurrentProgress());
      // Message 1 carries the progress string under the key "progress".
      Message message = controller.handler.obtainMessage(1);
      message.setData(data);
      controller.handler.sendMessage(message);
    }
    catch (RemoteException e)
    {
      // A failed call drops this run's progress; no message is sent.
      e.printStackTrace();
    }
  }
}
