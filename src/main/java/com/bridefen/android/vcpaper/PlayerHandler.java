/*
 * Runs the video player activity's timed UI work on the thread where the handler was created.
 * Message 0 updates the seek bar and time text from the video position and reposts itself every
 * second, and message 1 hides the player controls.
 */
package com.bridefen.android.vcpaper;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler
{
    
    final PaperVideoPlayerActivity activity;

    PlayerHandler(PaperVideoPlayerActivity paperVideoPlayerActivity)
    {
        super();
        activity = paperVideoPlayerActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            int position = activity.videoView.getCurrentPosition();
            activity.seekBar.setProgress(position);
            
            // Example: a position of 3,725,000 ms gives 3725 s, 62 min and 1 h; the remainders are
            // 5 s and 2 min, so the text shows "01:02:05".
            int seconds = position / 1000;
            int minutes = seconds / 60;
            int hours = minutes / 60;
            seconds = seconds % 60;
            minutes = minutes % 60;
            String temp = String.format("%02d:%02d:%02d", hours, minutes,
                    seconds);
            activity.totalTimeText.setText(temp);
            // Reposts itself every second, so progress keeps updating until the queue is cleared.
            sendEmptyMessageDelayed(0, 1000);
            break;
        case 1:
            activity.hideControls();
            break;
        }
        super.handleMessage(msg);
    }
}
