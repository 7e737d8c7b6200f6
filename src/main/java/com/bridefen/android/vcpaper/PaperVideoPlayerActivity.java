/*
 * Plays one video full screen with two popup bars: a bottom bar with the play button, seek bar and
 * time labels, and a top bar with a mute button. onCreate reads the file name from the intent and
 * hands it to the VideoView. It also attaches listener objects that hold this activity and reach
 * back into its package-visible fields. showControls, hideControls, scheduleHide and cancelHide
 * share controlsVisible and message code 1 on hideHandler, so the bars can be hidden after
 * hideDelay unless the timer is reset. onPause and onResume carry the play position across pauses
 * in savedPosition.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.common.video.VideoView;

import java.util.LinkedList;

public class PaperVideoPlayerActivity extends Activity {
	private static final String TAG = "VideoPlayerActivity";

    private static final int STATE_STOPPED = 0;
    private static final int STATE_PLAYING = 1;

    /**
     * Layout modes read by setVideoLayout: MODE_FULL stretches the video to the whole screen, and
     * MODE_ASPECT keeps the video's ratio.
     */
    private static final int MODE_FULL = 0;
    private static final int MODE_ASPECT = 1;

    @SuppressWarnings("unchecked")
	public LinkedList playlist = new LinkedList();

    VideoView videoView = null;

    SeekBar seekBar = null;
    TextView currentTimeText = null;
    TextView totalTimeText = null;

    private GestureDetector gestureDetector = null;

    private AudioManager audioManager = null;
    private int maxVolume = 0;
    private int currentVolume = 0;

    ImageButton playButton = null;

    private View controlsView = null;
    PopupWindow controlsPopup = null;

    private View volumeView = null;
    PopupWindow volumePopup = null;

    ProgressBar progressBar;

    int screenWidth = 0;
    private int screenHeight = 0;

    int controlsHeight = 0;

    /**
     * Milliseconds between scheduleHide and delivery of message 1 to hideHandler.
     */
    private final int hideDelay = 6868;
    boolean controlsVisible = true;
    boolean isSeeking = false;

    boolean isFullscreen = false;
    private boolean isMuted = false;

    /**
     * Index of the playlist entry now playing; onCreate sets it to -1, meaning nothing has been
     * chosen from the playlist yet.
     */
    int selectedIndex;

    /**
     * Playback position in milliseconds captured in onPause; it stays 0 until the first pause, so
     * the first onResume seeks to the start.
     */
    private int savedPosition;

    private boolean isPaused = false;

    Handler hideHandler = new PlayerHandler(this);

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.paper_video_player);
		updateScreenSize();

		Log.d("OnCreate", this.getIntent().toString());
		// The idle handler runs only once the main thread's message queue has nothing left to
		// process, so it comes after the setup below.
		Looper.myQueue().addIdleHandler(new IdleInitHandler(this));

		controlsView = getLayoutInflater().inflate(LayoutIds.video_controls, null);
        // The popups are created without a size and stay invisible until showControls gives them a
        // width and height through update.
        controlsPopup = new PopupWindow(controlsView);

        currentTimeText = (TextView) controlsView.findViewById(ViewIds2.video_current_time);
        totalTimeText = (TextView) controlsView.findViewById(ViewIds2.video_total_time);

        volumeView = getLayoutInflater().inflate(LayoutIds.video_top_bar, null);
        volumePopup = new PopupWindow(volumeView);
        ImageButton muteButton = (ImageButton) volumeView.findViewById(ViewIds2.video_mute_button);
        selectedIndex = -1;
        
        muteButton.setOnClickListener(new MuteClickListener(this));

        playButton = (ImageButton) controlsView.findViewById(ViewIds2.video_play_button);

        String fileName;
        String bookPath;
        String key;
        String encryption;
        String locationType;
        fileName = this.getIntent().getStringExtra("fileName");
        bookPath = this.getIntent().getStringExtra("bookPath");
        key = this.getIntent().getStringExtra("key");
        encryption = this.getIntent().getStringExtra("encryption");
        locationType = this.getIntent().getStringExtra("locationType");

        if (locationType != null) {
	        if (locationType.equalsIgnoreCase(""))
	        	;
        }

        String path = bookPath + fileName;
        // When external storage is not mounted the activity closes; finish only queues that, so
        // the setup below still runs.
        if (Environment.getExternalStorageState().equals(
	        		Environment.MEDIA_MOUNTED)) {
	        } else {
	        	finish();
	        }
        
        progressBar = (ProgressBar) findViewById(ViewIds2.video_progress);
        
        videoView = (VideoView) findViewById(ViewIds2.video_view);
        
        fileName.startsWith("http");
        videoView.setUseAssetFd(false);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        // The intent's fileName is the source handed to the player, and the prepared listener is
        // attached right after.
        videoView.setVideoPath(fileName);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        playButton.setAlpha(187);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Cached so getVolumeProgress and setVolume can work without querying the AudioManager
        // again.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        playButton.setOnClickListener(new PlayClickListener(this));
        seekBar = (SeekBar) controlsView.findViewById(ViewIds2.video_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this)); // 注册事件监听器
        updateScreenSize();
        gestureDetector = new GestureDetector(new GestureListener(this));
        videoView.setOnTouchListener(new VideoTouchListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Only request code 0 with RESULT_OK is handled here; an index of -1, which is also
            // the default when CHOOSE is absent, leaves the current video playing.
            int result = data.getIntExtra("CHOOSE", -1);
            Log.d("RESULT", ""+result);
            if (result != -1) {
                videoView.setVideoPath(((PlaylistItem) playlist.get(result)).path);
                selectedIndex = result;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
        // The gesture detector gets the first look, and only touches it does not consume go on to
        // the default Activity handling.
        boolean ret = gestureDetector.onTouchEvent(me);
        if (!ret) {
            int action = me.getAction();
            switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            }
            ret = super.onTouchEvent(me);
        }
        return ret;
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-measure first so the bars are redrawn at the new screen size; the hide timer is
        // cancelled before it is rescheduled, so only one hide message stays pending.
        updateScreenSize();
        if (controlsVisible) {
            cancelHide();
            hideControls();
            showControls();
            scheduleHide();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        // The position is saved before pausing, and the icon switches to play to match the paused
        // state.
        savedPosition = videoView.getCurrentPosition();
        videoView.pause();
        playButton.setImageResource(android.R.drawable.ic_media_play);
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Restarts at savedPosition. A video height of 0 means the video size is not known yet,
        // and in that case the icon and the hide timer are left unchanged.
        videoView.seekTo(savedPosition);
        videoView.start();
        if (videoView.getVideoHeight() != 0) {
            playButton.setImageResource(android.R.drawable.ic_media_pause);
            scheduleHide();
        }

        Log.d("REQUEST", "NEW AD !");

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both popups are dismissed only when the control bar is showing, and this happens before
        // the playlist is emptied.
        if (controlsPopup.isShowing()) {
            controlsPopup.dismiss();
            volumePopup.dismiss();
        }
        playlist.clear();
        super.onDestroy();
    }

	/**
	 * Reads the default display's size into screenWidth and screenHeight. For example, an
	 * 800-pixel-high screen gives 200 for the bar, capped to 80, while a 240-pixel screen gives
	 * 60.
	 */
	private void updateScreenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();

        // controlsHeight is a quarter of the screen height, at most 80px.
        controlsHeight = screenHeight / 4;
        controlsHeight = Math.min(controlsHeight, 80);
    }

    final void hideControls() {
        if (controlsPopup.isShowing()) {
            // Shrink the popups so they are no longer visible.
            controlsPopup.update(0, 0, 0, 0);
            // The top bar keeps its full width and only loses its height; controlsVisible changes
            // only when the bar was showing.
            volumePopup.update(0, 0, screenWidth, 0);
            controlsVisible = false;
        }
    }

    final void scheduleHide() {
        // Uses the same code 1 that cancelHide removes; what happens on arrival is decided by
        // PlayerHandler.
        hideHandler.sendEmptyMessageDelayed(1, hideDelay);
    }

    final void showControls() {
        // The top bar is 60 pixels high. It sits at y 0 in full screen and 25 pixels down
        // otherwise, the same 25 that MODE_ASPECT takes off the usable height.
        controlsPopup.update(0, 0, screenWidth, controlsHeight);

        if(isFullscreen)
        	volumePopup.update(0, 0, screenWidth, 60);
        else
        	volumePopup.update(0, 25, screenWidth, 60);

        controlsVisible = true;
    }

    final void cancelHide() {
        hideHandler.removeMessages(1);
    }

    /**
     * Sizes the VideoView for the chosen mode and sets the window's fullscreen flag to match; any
     * other mode value changes nothing.
     */
    final void setVideoLayout(int mode) {
        LayoutParams lp = videoView.getLayoutParams();
        int videoWidth = 0;
        int videoHeight = 0;
        switch (mode) {
        case MODE_FULL:
        	Log.d(TAG, "screenWidth: "+screenWidth+" screenHeight: "+screenHeight);
            videoView.setVideoSize(screenWidth, screenHeight);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            break;
        case MODE_ASPECT:
            videoWidth = videoView.getVideoWidth();
            videoHeight = videoView.getVideoHeight();
            // Fits the video inside screenWidth by screenHeight-25 and keeps its ratio by
            // cross-multiplying. Example: a 1280x800 screen gives a 1280x775 area, and for a
            // 1920x1080 video 1920*775 > 1280*1080, so the height becomes 1280*1080/1920 = 720 and
            // the size is 1280x720. While the video size is still 0, the whole padded area is
            // used.
            int hPad = screenWidth;
            int vPad = screenHeight-25;
            if (0 < videoWidth && 0 < videoHeight) {
                if (videoWidth * vPad > hPad * videoHeight) {
                    vPad = hPad * videoHeight / videoWidth;
                } else if (videoWidth * vPad < hPad * videoHeight) {
                    hPad = vPad * videoWidth / videoHeight;
                }
            }
            videoView.setVideoSize(hPad, vPad);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            break;
        }
    }

    /**
     * Maps the stream volume onto 85 to 204: volume 0 gives 85, the maximum gives 204, and 7 of 15
     * gives 7*119/15 = 55 after integer division, plus 85, which is 140. Without an AudioManager
     * it returns 204.
     */
    private int getVolumeProgress() {
        if (audioManager != null) {
            return currentVolume * 119 / maxVolume + 85;
        }
        return 204;
    }

    @SuppressWarnings("unused")
	private void setVolume(int volume) {
        if (audioManager != null) {
            if(isMuted)
            	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            else
            	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            currentVolume = volume;
        }
    }
}
