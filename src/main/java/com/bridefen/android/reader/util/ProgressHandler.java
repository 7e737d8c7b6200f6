/*
 * Shows download progress arriving as messages with what 1, whose "progress" string has the form
 * "bookId;percent".
 */
package com.bridefen.android.reader.util;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler
{
  final ReaderOnlineController controller;

  ProgressHandler(ReaderOnlineController util)
  {
    this.controller = util;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default: 
    	break;
    case 1:
      // For "42;37" with a turn book id of 42 the text becomes "37%". Progress for another book,
      // and any other what value, is ignored.
      String strings[] = msg.getData().getString("progress").split(";");
      if (strings[0].equalsIgnoreCase(String.valueOf(controller.turn.getBookId())))
      {
        controller.progressText.setText(new StringBuilder(String.valueOf(strings[1])).append("%").toString());
      }
      break;
    }
    super.handleMessage(msg);
  }
}
