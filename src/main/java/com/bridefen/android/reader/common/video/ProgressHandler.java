/*
 * Drives the popup player's controls on the main thread. Message 0 refreshes the seek bar and the
 * elapsed-time label from the current video position, and message 1 hides the controls.
 */
package com.bridefen.android.reader.common.video;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final PopupVideoPlayerActivity activity;
    ProgressHandler(PopupVideoPlayerActivity popupvideoplayeractivity)
    {
    	super();
        activity = popupvideoplayeractivity;
    }
    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            int position = activity.videoView.getCurrentPosition();
            activity.seekBar.setProgress(position);
            // Converts milliseconds to hh:mm:ss. For example, 3725000 ms gives 3725 s and 62 min,
            // which is 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
            int totalSeconds = position / 1000;
            int totalMinutes = totalSeconds / 60;
            int hours = totalMinutes / 60;
            int seconds = totalSeconds % 60;
            int minutes = totalMinutes % 60;
            activity.elapsedText.setText(String.format("%02d:%02d:%02d", new Object[] {
                    Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)
            }));
            // Sends message 0 again at once, so the refresh repeats with no delay for as long as
            // the handler keeps receiving it.
            sendEmptyMessage(0);
            break;

        case 1:
        	activity.hideControls();
            break;

        default:
            break;
        }
        super.handleMessage(message);
    }
}
