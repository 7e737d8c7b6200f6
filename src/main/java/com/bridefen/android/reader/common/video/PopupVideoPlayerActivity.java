/*
 * Full-screen video player activity. onCreate reads the file name, book path, key, encryption flag
 * and location type from the intent, picks a playable path or URL, and hands it to VideoView
 * together with listener objects for preparation, completion, errors and state changes. A controls
 * popup (play button, seek bar, elapsed and duration text) and a sound popup are hidden and shown
 * by resizing rather than dismissing them, and the handler gets delayed messages to bring them
 * back. onPause saves the playback position and onResume restores it; onDestroy dismisses the
 * popups and drops pending messages.
 */
package com.bridefen.android.reader.common.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.common.StoragePaths;

import java.io.File;
import java.util.LinkedList;

public class PopupVideoPlayerActivity extends Activity  {
	private static final String TAG = "VideoPlayerActivity";
	/**
	 * Raw list whose items are cast to PlaylistEntry when a chosen index comes back in
	 * onActivityResult.
	 */
	public LinkedList playlist = new LinkedList();
	int selectedIndex;
	 VideoView videoView = null;
	 SeekBar seekBar = null;
	TextView elapsedText = null;
	TextView durationText = null;
	private GestureDetector gestureDetector = null;
	
	private AudioManager audioManager = null;
	private int maxVolume = 0;
	private int currentVolume = 0;
	private int savedPosition;
	
	ImageButton playButton = null;
	private View controlsView = null;
	PopupWindow controlsPopup = null;
	private SoundView soundView = null;
	private View soundLayout = null;
	PopupWindow soundPopup = null;
	int screenWidth = 0;
	private int screenHeight = 0;
	int controlsHeight = 0;
	/**
	 * Delay in milliseconds that showControlsDelayed uses for MSG_SHOW_CONTROLS.
	 */
	private final int hideDelay = 6868;
	
	boolean controlsShown = true;
	boolean fullscreenFlag = false;
	boolean soundAtTop = false;
	private boolean muted = false;
	private boolean finishing = false;

	private static final int MSG_HIDE_CONTROLS = 0;
	private static final int MSG_SHOW_CONTROLS = 1;
	Handler handler = new ProgressHandler(PopupVideoPlayerActivity.this);
	ProgressBar progressBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.videoPlayer);
		// Orientation 0 forces landscape and 1 forces portrait; any other value leaves the system
		// default.
		switch(ReaderConfig.orientation)
		{
		
		case 0:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case 1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		updateScreenSize();
		Log.d("OnCreate", getIntent().toString());
		// IdleInitializer runs only when the main message queue goes idle, so it runs after
		// onCreate has built the views below.
		Looper.myQueue().addIdleHandler(new IdleInitializer(this));
		controlsView = getLayoutInflater().inflate(LayoutIds.videoControls, null);
		controlsPopup = new PopupWindow(controlsView);
		elapsedText = (TextView) controlsView.findViewById(ViewIds2.elapsedText);
		durationText = (TextView) controlsView.findViewById(ViewIds2.durationText);
		if(progressBar==null)
			System.out.println("meioyosjdkfjsklfj;sj;j");
		
		soundLayout = getLayoutInflater().inflate(LayoutIds.videoSound, null);
		soundPopup = new PopupWindow(soundLayout);
		ImageButton soundBack=(ImageButton)soundLayout.findViewById(ViewIds2.back);
		selectedIndex=-1;
		soundBack.setOnClickListener(new SoundButtonListener(this));
		
		playButton = (ImageButton)controlsView.findViewById(ViewIds2.playButton);
		String flvFile=getIntent().getStringExtra("fileName");
		String bookPath=getIntent().getStringExtra("bookPath");
		String key=getIntent().getStringExtra("key");
		String encryption=getIntent().getStringExtra("encryption");
		String locationType=getIntent().getStringExtra("locationType");
		// A missing or empty location type is treated as "1".
		if(locationType==null||locationType.equalsIgnoreCase(""))
			locationType="1";
		String uri=bookPath+flvFile;
		boolean mExternalStorageAvailable = false;
		String state = android.os.Environment.getExternalStorageState();

		// If storage is not mounted the activity is asked to finish, but onCreate carries on; the
		// local-file branches below are skipped and uri stays bookPath + flvFile.
		if(android.os.Environment.MEDIA_MOUNTED.equals(state)){
		    //We can read and write the media
		    mExternalStorageAvailable = true;
		} else {
			finish();
		}
		videoView = (VideoView) findViewById(ViewIds2.videoView);
		// Local files only. With location type "1" and encryption "1", the source must exist, and
		// playback uses a cached copy under StoragePaths.cacheDir that ContentFetcher writes only
		// when it is missing. For example, bookPath "/b/" and "v.flv" give the source "/b/v.flv"
		// and the copy cacheDir + "/v.flv".
		if(mExternalStorageAvailable&&!flvFile.startsWith("http"))
		{
			if(locationType.equalsIgnoreCase("1"))
			{
				String vedioL=bookPath+flvFile;
				if("1".equals(encryption))
				{
					vedioL=bookPath+flvFile;
					File file=new File(vedioL);
					if(!file.exists())
					{
						finish();
						return;
					}
					String realLocation=StoragePaths.cacheDir+"/"+flvFile;
					if(!new File(realLocation).exists())
					{
						ContentFetcher.fetch(this, new Integer(locationType),key,bookPath+flvFile,realLocation);
					}
					
					uri=realLocation;
				}
				else
				{
					vedioL=bookPath+flvFile;
					uri=vedioL;
				}
			}
			else
			{
				// For other location types the same cache step runs without the existence check,
				// and the cache path joins cacheDir and the file name directly.
				if("1".equals(encryption))
				{
					String vedioL=bookPath+flvFile;
					
					String realLocation=StoragePaths.cacheDir+flvFile;
					if(!new File(realLocation).exists())
					{
						ContentFetcher.fetch(this, new Integer(locationType),key,bookPath+flvFile,realLocation);
					}
					uri=realLocation;
					
				}
				else
				{
				String vedioL=bookPath+flvFile;
				uri=vedioL;
				// Makes VideoView open the path through AssetManager.openFd instead of as a plain
				// file.
				videoView.setUseAssetFd(true);
				}
			}
		}
		progressBar=(ProgressBar)this.findViewById(ViewIds2.progressBar);
		// An http name overrides whatever uri was chosen above and makes VideoView use
		// setDataSource(context, uri).
		if(flvFile.startsWith("http"))
		{
			videoView.setUseContentUri(true);
			uri=flvFile;
		}
		playButton.setImageResource(android.R.drawable.ic_media_play);
		// VideoView's openVideo returns early while it has no surface holder, so this call may
		// only record the path.
		videoView.setVideoPath(uri);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
	
		playButton.setAlpha(187);
		audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		playButton.setOnClickListener(new PlayButtonListener(this));
		seekBar = (SeekBar)controlsView.findViewById(ViewIds2.seekBar);
		seekBar.setOnSeekBarChangeListener(new SeekListener(this));
		updateScreenSize();
		gestureDetector = new GestureDetector(new GestureListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setStateListener(new PlayerStateListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 0 carries a playlist index in "CHOOSE"; -1 means nothing was chosen and
		// playback is left alone.
		if(requestCode == 0 && resultCode == RESULT_OK) {
			int pos = intent.getIntExtra("CHOOSE", -1);
			Log.d("RESULT", "" + pos);
			if(pos != -1) {
				videoView.setVideoPath(((PlaylistEntry)playlist.get(pos)).path);
				selectedIndex = pos;
			}
		}
		else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Taps go to the gesture listener first; only unconsumed events reach the default Activity
		// handling.
		boolean result = gestureDetector.onTouchEvent(event);

		if (!result) {
			event.getAction();
			result = super.onTouchEvent(event);
		}
		return result;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Screen size and controlsHeight are recomputed before the popups are redrawn, so visible
		// controls get the new width; the pending message is cancelled and scheduled again.
		updateScreenSize();
		if(controlsShown){
			cancelHide();
			hideControls();
			showControls();
			showControlsDelayed();
		}
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onPause() {
		// VideoView returns 0 here if it is not yet prepared, so an early pause restores to the
		// start.
		savedPosition = this.videoView.getCurrentPosition();
		this.videoView.pause();
		this.playButton.setImageResource(android.R.drawable.ic_media_play);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// Before preparation VideoView only stores the seek position and a pending start rather
		// than acting.
		this.videoView.seekTo(savedPosition);
		this.videoView.start();
		// Video height stays 0 until the player has reported a size, so the pause icon and the
		// delayed controls are skipped before then.
		if (this.videoView.getVideoHeight() != 0) {
			playButton.setImageResource(android.R.drawable.ic_media_pause);
			showControlsDelayed();
		}
		
		Log.d("REQUEST", "NEW AD !");
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// The sound popup is dismissed only when the controls popup is showing.
		if(this.controlsPopup.isShowing()) {
			this.controlsPopup.dismiss();
			this.soundPopup.dismiss();
		}
		// Pending messages are removed so the handler does not touch popups after the activity is
		// gone.
		handler.removeMessages(MSG_HIDE_CONTROLS);
		handler.removeMessages(MSG_SHOW_CONTROLS);
		this.playlist.clear();
		super.onDestroy();
	}
	
	private void updateScreenSize() {
		Display d = getWindowManager().getDefaultDisplay();		
		screenHeight = d.getHeight();
		screenWidth = d.getWidth();
		// The controls take a quarter of the screen height, capped at 80: a 480-pixel height gives
		// 120, capped to 80, and 240 gives 60.
		controlsHeight = screenHeight / 4;
		controlsHeight = controlsHeight > 80 ? 80 : controlsHeight;
	}
	
	final void hideControls() {
		if(controlsPopup.isShowing()) {
			// The popups are resized to zero height rather than dismissed, so showControls can
			// bring them back with update() alone.
			controlsPopup.update(0, 0, 0, 0);
			soundPopup.update(0, 0, screenWidth, 0);
			controlsShown = false;
		}
	}

	final void showControlsDelayed() {
		handler.sendEmptyMessageDelayed(MSG_SHOW_CONTROLS, hideDelay);
	}
	
	final void showControls() {
		controlsPopup.update(0, 0, screenWidth, controlsHeight);
		// The sound popup sits at y 0 when soundAtTop is set, otherwise 25 pixels down; it is 60
		// high in both cases.
		if(soundAtTop) {
			soundPopup.update(0, 0, screenWidth, 60);
		}
		else {
			soundPopup.update(0, 25, screenWidth, 60);
		}
		controlsShown = true;
	}

	final void cancelHide() {
		handler.removeMessages(MSG_SHOW_CONTROLS);
	}

	/**
	 * Mode 0 stretches the view to the whole screen and sets the fullscreen flag. Mode 1 fits the
	 * video inside the screen less 25 pixels, keeping its aspect ratio, and clears the flag. For
	 * an 800x480 screen and a 640x360 video, the box is 800x455 and 291200 > 288000, so the height
	 * becomes 800*360/640 = 450.
	 */
	final void applyVideoLayout(int mode) {
		this.videoView.getLayoutParams();
		switch(mode) {
		case 0:
			Log.d(TAG, "screenWidth: " + screenWidth + " screenHeight: " + screenHeight);
			videoView.setVideoSize(screenWidth, screenHeight);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		case 1:
			int actualWidth = videoView.getVideoWidth();
			int actualHeight = videoView.getVideoHeight();
			int newWidth = screenWidth;
			int newHeight = screenHeight - 25;
			
			if(actualWidth > 0 && actualHeight > 0) {
				if(actualWidth * newHeight > newWidth * actualHeight) {
					//  frame too high
					newHeight = newWidth * actualHeight / actualWidth;
				}
				else if(actualWidth * newHeight < newWidth * actualHeight) {
					//  frame too wide
					newWidth = newHeight * actualWidth / actualHeight;
				}
			}
			videoView.setVideoSize(newWidth, newHeight);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			break;
		}
	}

	private int getVolumeProgress() {
		// Maps a volume from 0..maxVolume onto 85..204 with integer division: with a maximum of
		// 15, volume 7 gives 85 + 833/15 = 140. Without an audio manager it returns 204.
		return this.audioManager != null ? (85 + 119 * currentVolume / maxVolume) : 204;
	}

	/**
	 * When muted, the stream is set to 0, but currentVolume still records the requested value.
	 */
	private void setVolume(int value) {
		if(this.audioManager != null) {
			if(muted) {
				this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			}
			else {
				this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
			}			
			this.currentVolume = value;
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;

		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Home and D-pad left/right are consumed without further action
		else if(keyCode == KeyEvent.KEYCODE_HOME) {
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
		}
		else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
}
