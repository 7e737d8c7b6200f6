/*
 * Coordinates online loading for one Reader. It binds to OnlineService and keeps the Turn request
 * (book, content, index mark, index, query) that is sent to it. It owns the hint and progress
 * overlays shown over Reader.pageLayout and runs ProgressPollTask on a daemon timer every two
 * seconds. service is only set once OnlineServiceConnection connects and calls
 * readerListener.onCallback, so start, resume and request calls belong after that.
 * DownloadCallback.onComplete cancels the timer and unbinds.
 */
package com.bridefen.android.reader.util;

import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.online.models.Turn;
import com.bridefen.android.online.service.OnlineService;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.Reader;

import java.util.Timer;
import java.util.TimerTask;

public class ReaderOnlineController
{
  public static String TAG = "OnLineControlUtil";
  private OnlineServiceConnection connection;
  /**
   * Null before the connection, after a disconnect and after unbindOnlineService.
   */
  com.bridefen.android.online.service.IOnlineService service;
  Reader reader; 
  ReaderCallback readerListener;
  Turn turn;
  Timer timer;
  RelativeLayout hintLayout;
  RelativeLayout progressLayout;
  TextView progressText;
  AbsoluteLayout.LayoutParams layoutParams;

  /**
   * Created during construction, so it belongs to the constructing thread's Looper, and
   * ProgressHandler updates progressText on that thread.
   */
  final Handler handler = new ProgressHandler(this);
  private TimerTask progressTask = new ProgressPollTask(this);
  private long initialDelay = 2000L;
  private long period = 2000L;

  public ReaderOnlineController(Reader reader, ReaderCallback listener)
  {
    this.reader = reader;
    this.readerListener = listener;
    // Binding finishes later through OnlineServiceConnection, so service is still null when the
    // constructor returns.
    bindOnlineService();

    turn = new Turn();

    // Reader.bookName and reader.contentId must be numeric strings, or the constructor throws
    // NumberFormatException.
    turn.setBookId(new Integer(Reader.bookName).intValue());
    turn.setIndexMark(reader.getCurrentIndex());
    turn.setContentId(new Integer(reader.contentId).intValue());

    hintLayout = ((RelativeLayout)LayoutInflater.from(reader).inflate(LayoutIds.onlineHint, null));
    progressLayout = ((RelativeLayout)LayoutInflater.from(reader).inflate(LayoutIds.onlineProgress, null));

    // MATCH_PARENT at position (0, 0), so either overlay covers the whole page layout.
    layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.MATCH_PARENT, 0, 0);

    this.progressText = ((TextView)progressLayout.findViewById(ViewIds2.progressText));
    this.hintLayout.setTag(TAG);
    this.progressLayout.setTag(TAG);

    hintLayout.setOnClickListener(new HintClickListener(this));
    this.timer = new Timer(true);
    // First run after 2000 ms, then every 2000 ms on the timer's daemon thread.
    this.timer.schedule(progressTask, initialDelay, period);
  }

  private void bindOnlineService()
  {
    Intent intent1 = new Intent(this.reader, OnlineService.class);
    this.connection = new OnlineServiceConnection(this);
    this.reader.bindService(intent1, this.connection, 1);
  }

  /**
   * Only edits turn; nothing reaches the service until requestTurn, showProgressAndStart or
   * showProgressAndResume sends it.
   */
  public void updateTurn(int indexMark, int index, String queryStr)
  {
    turn.setIndexMark(indexMark);
    turn.setIndex(index);
    turn.setQuery(queryStr);
  }

  public void requestTurn(String queryStr)
  {
    turn.setQuery(queryStr);
    try
    {
      service.resume(turn);
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }

  public void showProgressAndStart()
  {
    // Detaching first lets the overlay be added again after an earlier show, since a view may have
    // only one parent.
    if (progressLayout.getParent() != null)
    {
      ((ViewGroup)progressLayout.getParent()).removeView(progressLayout);
    }
    Reader.pageLayout.addView(progressLayout, this.layoutParams);
    // Shows 0% until ProgressHandler receives the first matching progress message.
    progressText.setText("0%");
    try
    {
      service.start(turn);
      return;
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }

  public void showProgressAndResume()
  {
    // Reverses ErrorToastRunnable's swap: the hint goes and the progress overlay returns before
    // resuming.
    Reader.pageLayout.removeView(hintLayout);

    if (progressLayout.getParent() != null)
    {
      ((ViewGroup)progressLayout.getParent()).removeView(progressLayout);
    }
    Reader.pageLayout.addView(progressLayout, this.layoutParams);

    progressText.setText("0%");
    try
    {
      service.resume(this.turn);
      return;
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
    }
  }

  public void unbindOnlineService()
  {
    try
    {
      // A NumberFormatException from bookName or a RemoteException from unregisterCallback returns
      // before unbindService, leaving service set.
      if ((service != null) && (reader != null))
      {
        service.unregisterCallback(Integer.parseInt(Reader.bookName));
      }
      reader.unbindService(connection);
      service = null;
    }
    catch (NumberFormatException e)
    {
      e.printStackTrace();
      return;
    }
    catch (RemoteException e)
    {
      e.printStackTrace();
      return;
    }
  }

  public Turn getTurn() {
    return turn;
  }
  /**
   * The replacement is what later service calls send and what ProgressHandler compares book ids
   * against.
   */
  public void setTurn(Turn turn1) {
    this.turn = turn1;
  }
}
