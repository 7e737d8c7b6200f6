/*
 * SurfaceView that wraps a MediaPlayer and implements MediaController.MediaPlayerControl. Setting
 * a path or URI records it and calls openVideo, which runs only when a surface holder is present.
 * openVideo releases any earlier player, picks one of three data sources (content URI, asset file
 * descriptor or plain file) and starts asynchronous preparation. Until the prepared flag is set,
 * start and seekTo only record a pending start and a seek position, and the getters return
 * defaults. Helper listener objects receive the player's callbacks, and the set...Listener methods
 * store separate external listeners.
 */
package com.bridefen.android.reader.common.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {
	private Uri videoUri;
	private int duration;
	private static final int STATE_ERROR              = -1;
	private static final int STATE_IDLE               = 0;
	private static final int STATE_PREPARING          = 1;
	private static final int STATE_PREPARED           = 2;
	private static final int STATE_PLAYING            = 3;
	private static final int STATE_PAUSED             = 4;
	private static final int STATE_COMPLETED          = 5;

	/**
	 * openVideo resets this to false. While it is false, start, pause, seekTo and the position and
	 * duration getters do not touch the player.
	 */
	boolean prepared;
	/**
	 * start sets this when the player is not ready; a successful start, pause and setVideoURI
	 * clear it.
	 */
	boolean startPending;
	boolean pausable;
	private boolean useContentUri = false;
	private boolean useAssetFd = false;
	
	
	String TAG = "VideoView";
	int videoWidth;
	int videoHeight;
	/**
	 * openVideo sets this to STATE_ERROR when it cannot open the source.
	 */
	int errorState = 0;
	private int errorExtra = 0;
	/**
	 * Holds a seek requested before preparation; setVideoURI resets it to 0.
	 */
	int seekPosition;
	
	Context context;

	/**
	 * openVideo does nothing while this is null.
	 */
	SurfaceHolder surfaceHolder = null;
	int displayWidth;
	int displayHeight;
	int bufferPercentage;

	public MediaPlayer mediaPlayer = null;
	MediaController mediaController;
	MediaPlayer.OnCompletionListener externalCompletionListener;
	VideoStateListener listener;
	/**
	 * These internal listeners are registered on every new MediaPlayer; the external* fields hold
	 * the activity's own listeners separately.
	 */
	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new VideoSizeListener(this);
	MediaPlayer.OnPreparedListener preparedListener = new MediaPreparedListener(this);
	MediaPlayer.OnPreparedListener externalPreparedListener;
	private MediaPlayer.OnCompletionListener completionListener = new MediaCompletionListener(this);
	MediaPlayer.OnErrorListener externalErrorListener;
	private MediaPlayer.OnErrorListener errorListener = new MediaErrorListener(this);
	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaBufferingListener(this);
	SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
	
	public VideoView(Context context) {
		super(context);
		this.context = context;
		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initVideoView();
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initVideoView();
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	/**
	 * Writes into the view's existing layout params, so the view must already have them, as it
	 * does once it has been inflated into a layout.
	 */
	public void setVideoSize(int width, int height) {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = height;
		layoutParams.width = width;
		setLayoutParams(layoutParams);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shrinks one side so the measured box keeps the video's aspect ratio. A 640x360 video
		// offered 800x480 gives 640*480 = 307200 > 360*800 = 288000, so the height becomes
		// 360*800/640 = 450.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if(videoWidth > 0 && videoHeight > 0) {
			if(videoWidth * height > videoHeight * width) {
				height = videoHeight * width / videoWidth;
			}
			else if(videoWidth * height < videoHeight * width) {
				width = videoWidth * height / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * UNSPECIFIED keeps the desired size, AT_MOST caps it (640 with a 480 limit gives 480), and
	 * EXACTLY takes the spec size.
	 */
	public int resolveAdjustedSize(int desiredSize, int measureSpec) {
		int result = desiredSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize =  MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = desiredSize;
			break;

		case MeasureSpec.AT_MOST:
			result = Math.min(desiredSize, specSize);
			break;

		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		getHolder().addCallback(surfaceCallback);
		// Push buffers let MediaPlayer render straight into this surface.
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.setZOrderOnTop(false);
		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	/**
	 * A new source discards any pending start or seek from the previous one before opening.
	 */
	public void setVideoURI(Uri uri) {
		videoUri = uri;
		startPending = false;
		seekPosition = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	public void release(){
		if(mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	void openVideo() {
		if ((videoUri == null) || (surfaceHolder == null)) {
			return;
		}
		
		FileInputStream fileInputStream = null;
		{
			//  clear out shit
			Intent i = new Intent("com.android.music.musicservicecommand");
			i.putExtra("command", "pause");
			context.sendBroadcast(i);
			
			// The old player is reset and released first, so only one MediaPlayer is held at a
			// time.
			if(mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}

			try {
				//  open new
				mediaPlayer = new MediaPlayer();

				mediaPlayer.setOnPreparedListener(preparedListener);
				prepared = false;
				
				Log.v(TAG, "reset duration to -1 in openVideo");
				// -1 marks the duration as unknown; getDuration fills it in and caches it once the
				// player is prepared.
				duration = -1;

				mediaPlayer.setOnCompletionListener(completionListener);
				mediaPlayer.setOnErrorListener(errorListener);
				mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
				bufferPercentage = 0;
				// useContentUri takes precedence: an http address is handed to the player as a
				// URI. Otherwise the path is opened either as an asset or as a file.
				if(useContentUri){
				
					mediaPlayer.setDataSource(context, videoUri);
				}
				else{
					
				
				if(useAssetFd){
					
					// openAssetFd returns null on failure; the null then throws here and is caught
					// by the generic Exception handler below.
					AssetFileDescriptor afd = openAssetFd(videoUri.toString());
					FileDescriptor fd = afd.getFileDescriptor();
					try {
						mediaPlayer.setDataSource(fd, afd.getStartOffset(), afd.getLength());
					} finally {
						// The asset descriptor is closed as soon as setDataSource returns, whether
						// or not it succeeded.
						afd.close();
					}
				
				}
				else{
					fileInputStream = new FileInputStream(new File(videoUri.toString()));
					FileDescriptor fd = fileInputStream.getFD();
					mediaPlayer.reset();
					mediaPlayer.setDataSource(fd);
					fileInputStream.close();
				}
				}
				
				mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
				mediaPlayer.setDisplay(surfaceHolder);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setScreenOnWhilePlaying(true);

				
				// prepareAsync returns at once; completion arrives through preparedListener, and
				// only then does the player accept start and seek.
				mediaPlayer.prepareAsync();

				attachMediaController();
			} catch(IOException ex) {
				if(fileInputStream!=null){
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				Log.w(TAG, "Unable to open content: " + videoUri, ex);
				errorState = STATE_ERROR;
				errorExtra = STATE_ERROR;
				errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				return;
			} catch(IllegalArgumentException ex) {
				if(fileInputStream!=null){
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				Log.w(TAG, "Unable to open content: " + videoUri, ex);
				errorState = STATE_ERROR;
				errorExtra = STATE_ERROR;
				errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				return;
			} catch(Exception ex) {
				if(fileInputStream!=null){
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				Log.w(TAG, "Unable to open content: " + videoUri, ex);
				errorState = STATE_ERROR;
				errorExtra = STATE_ERROR;
				errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				return;
			}
		}
	}

	public void setMediaController(MediaController controller) {
		// The previous controller is hidden before it is replaced, so it does not stay on screen.
		if(mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		attachMediaController();
	}

	private void attachMediaController() {
		if(mediaPlayer != null && mediaController != null) {
			mediaController.setMediaPlayer(this);
			// The parent is used as the anchor when it is a View; otherwise the controller anchors
			// to this view.
			View anchorView = this.getParent() instanceof View ? (View)this.getParent() : this;
			mediaController.setAnchorView(anchorView);
			// The controller stays disabled until preparation has finished.
			mediaController.setEnabled(prepared);
			System.out.println(""+mediaController.getLeft()+":"+mediaController.getRight()+":"+mediaController.getTop()+":"+mediaController.getBottom()+":");
		}
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		externalPreparedListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		externalCompletionListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		externalErrorListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(this.prepared && mediaPlayer != null && mediaController != null) {
			toggleMediaControllerVisibility();
		}

		// Returning false leaves the touch unconsumed, so it can still reach the activity's own
		// onTouchEvent and its gesture detector.
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if(this.prepared && mediaPlayer != null && mediaController != null) {
			toggleMediaControllerVisibility();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, volume, menu and call keys skip the controller logic entirely and go straight to
		// the default handling.
		boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK &&
		keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
		keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
		keyCode != KeyEvent.KEYCODE_MENU &&
		keyCode != KeyEvent.KEYCODE_CALL &&
		keyCode != KeyEvent.KEYCODE_ENDCALL;

		if(this.prepared && isKeyCodeSupported && mediaPlayer != null && mediaController != null) {
			// Headset hook and play/pause toggle playback and are consumed. Stop pauses only while
			// playing and then falls through to the default handling.
			if(keyCode == KeyEvent.KEYCODE_HEADSETHOOK ||
					keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if(mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				}
				else {
					start();
					mediaController.hide();
				}
				return true;
			}
			else if(keyCode == KeyEvent.KEYCODE_MEDIA_STOP
					&& mediaPlayer.isPlaying()) {
				pause();
				mediaController.show();
			}
			else {
				toggleMediaControllerVisibility();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	private void toggleMediaControllerVisibility() {
		if(mediaController.isShowing()) {
			mediaController.hide();
		}
		else {
			mediaController.show();
		}
	}

	@Override
	public void start() {
		// Before preparation the start is only remembered in startPending.
		if (mediaPlayer != null && prepared){
			mediaPlayer.start();
			startPending = false;
		} else {
			startPending = true;
		}
	}
	
	@Override
	public void pause() {
		if (mediaPlayer != null && prepared) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
		// Clearing startPending even when unprepared means a pause cancels any start that was
		// deferred.
		startPending = false;
	}
	
	public int getAudioSessionId() {
		return mediaPlayer == null ? 0 : mediaPlayer.getAudioSessionId();
	}

	public void setStateListener(VideoStateListener l){
		listener = l;
	}

	@Override
	public int getDuration() {
		// The first positive duration is cached. While the player is not ready, -1 is stored and
		// returned.
		if (mediaPlayer != null && prepared) {
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			return duration;
		}
		this.duration = -1;
		return this.duration;
	}

	@Override
	public int getCurrentPosition() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.getCurrentPosition();
		} else {
			return 0;
		}
	}

	@Override
	public void seekTo(int i) {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.seekTo(i);
		} else {
			seekPosition = i;
		}
	}

	@Override
	public boolean isPlaying() {
		if(mediaPlayer != null && prepared) {	
			return mediaPlayer.isPlaying();
		}
		else {
			return false;
		}
	}

	@Override
	public int getBufferPercentage() {
		// Returns the last stored percentage, which openVideo resets to 0 for each new source.
		if (mediaPlayer != null) {
			return bufferPercentage;
		}
		return 0;
	}

	@Override
	public boolean canPause() {
		return pausable;
	}

	/**
	 * Both seek directions report false, so a MediaController does not offer the skip buttons.
	 */
	@Override
	public boolean canSeekBackward() {
		return false;
	}
	
	@Override
	public boolean canSeekForward() {
		return false;
	}

	public void setUseContentUri(boolean useContentUri) {
		this.useContentUri = useContentUri;
	}
	public boolean isUseContentUri(){
		return useContentUri;
	}
	public void setUseAssetFd(boolean useAssetFd) {
		this.useAssetFd = useAssetFd;
	}
	public boolean isUseAssetFd(){
		return useAssetFd;
	}
	/**
	 * Returns null when the asset cannot be opened, after printing the stack trace, so callers
	 * must handle null.
	 */
	public AssetFileDescriptor openAssetFd(String name){
        AssetManager assetM = context.getAssets();
        AssetFileDescriptor fd = null;
		try {
			fd = assetM.openFd(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
        return fd;
	}
}
