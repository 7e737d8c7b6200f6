/*
 * Builds a video region on a page: a MediaVideoView centered in a RelativeLayout with an inflated
 * control overlay on top, plus a quarter-size play button in the middle of the area. addHotArea
 * reads the item's named parameters, picks a network, decrypted-cache, file or asset source and
 * calls setupPlayback, which attaches the seek, state and control listeners. Helper listeners
 * share the package-private videoView, seekBar, time texts and handler with this class, and the
 * button's onClick toggles play and pause. Controls are inflated before setupPlayback runs because
 * it wires seekBar and controlLayout.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.media.MediaHelper;
import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.ChannelFilter;
import com.bridefen.android.reader.model.VideoElement;
import com.bridefen.android.reader.model.ProgressTracker;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.view.AbsoluteLayout;
import android.widget.ImageView;
import com.bridefen.android.reader.view.MediaVideoView;

import java.io.File;
import java.util.ArrayList;

/**
 * 视频区域
 */
public class VideoLayoutItem extends PageElement implements View.OnClickListener{
	
	private final String tag = "VideoLayoutItem";
	private Context context;

	VideoElement itemInfo;
	/**
	 * Defaults to 1 and is overwritten by a PlayCount parameter.
	 */
	int playCount = 1;
	MediaVideoView videoView;
	ImageView posterImage;
	
	/** 控速条布局 */
	private RelativeLayout controlLayout;
	/** 控速条总布局 */
	private LinearLayout controlBar;
	/** 进度条 */
	SeekBar seekBar;
	/** 当前位置文本 */
	TextView currentTimeText;
	/**	总时长文本	 */
	TextView durationText;
	
	/** 是否单击播放 */
	private int clickToPlay = 1;
	/** 是否捕获播放时间 */
	private int enableTracker = 1;
	/**
	 * Set from ShowControlBar; setupPlayback reads it only to make sure the children list exists.
	 */
	private int showControlBar = 1;

	MediaHelper mediaHelper = new MediaHelper();
	protected boolean controlsEnabled = true;
	Handler handler = new VideoHandler(this);
	public VideoLayoutItem(
			VideoElement videoItem) {
	
		this.itemInfo = videoItem;
	}

	/**
	 * Every path returns false, including after all views are added. The early false comes when an
	 * encrypted source-type-1 file is missing, after the children list is created but before any
	 * view reaches the frame.
	 */
	@Override
	public boolean addHotArea(final Context context,
			final AbsoluteLayout frame, final PageMetrics metrics,
			ChannelFilter nestedFilter) {
		this.context = context;
		videoView = new MediaVideoView(context);
		
		// Record and cover are passed to the view only when the item has them.
		if (itemInfo.getRecord() != null)
			videoView.setCurrentMedia(itemInfo.getRecord());
		if (itemInfo.getCover() != null)
			videoView.setCover(itemInfo.getCover());
			
		android.widget.AbsoluteLayout.LayoutParams params = null;
		android.widget.AbsoluteLayout.LayoutParams posterParams = null;
		
		int num = 0;
		String srcPath = null;
		boolean autoPlay = false;
		if(itemInfo.getParams() != null){
			num = itemInfo.getParams().size();
		}
		ImageButton ll = new ImageButton(context);
		RelativeLayout rl = new RelativeLayout(context);
		params = createLayoutParams(metrics, itemInfo.getX(),
				itemInfo.getY(), itemInfo.getWidth(),
				itemInfo.getHeight());
		controlLayout = (RelativeLayout) View.inflate(context, LayoutIds.video_control, null);
		
		currentTimeText = (TextView) controlLayout.findViewById(ViewIds2.current_time);
		controlBar = (LinearLayout) controlLayout.findViewById(ViewIds2.control_bar);
		durationText = (TextView) controlLayout.findViewById(ViewIds2.duration);
		seekBar = (SeekBar) controlLayout.findViewById(ViewIds2.seek_bar);
		
		if (getChildren() == null)
			setChildren(new ArrayList<View>());
		
		// Parameter names match case-insensitively, and a later duplicate overwrites an earlier
		// one. Values go through Integer.parseInt, so a non-numeric value throws
		// NumberFormatException, even for the two ignored names. With no parameters no listeners
		// or source are set, yet the views are still added below.
		if(num > 0){
			for(int i=0;i < num;i++){
				if(itemInfo.getParams().get(i).getName().equalsIgnoreCase("FileName"))
					srcPath = itemInfo.getParams().get(i).getValue();
				else if(itemInfo.getParams().get(i).getName().equalsIgnoreCase("PlayCount"))
					playCount = Integer.parseInt(itemInfo.getParams().get(i).getValue());
				else if(itemInfo.getParams().get(i).getName().equalsIgnoreCase("AutoStart")){
					int integer = Integer.parseInt(itemInfo.getParams().get(i).getValue());
					autoPlay = (integer == 1);
				}else if (itemInfo.getParams().get(i).getName().equalsIgnoreCase("ClickToPlay"))
					clickToPlay = Integer.parseInt(itemInfo.getParams().get(i).getValue());
				else if (itemInfo.getParams().get(i).getName().equalsIgnoreCase("EnableFullScreenControls"))
					Integer.parseInt(itemInfo.getParams().get(i).getValue()); //ignored
				else if (itemInfo.getParams().get(i).getName().equalsIgnoreCase("ShowAudioControls"))
					Integer.parseInt(itemInfo.getParams().get(i).getValue()); //ignored
				else if(itemInfo.getParams().get(i).getName().equalsIgnoreCase("EnableTracker"))
					enableTracker = Integer.parseInt(itemInfo.getParams().get(i).getValue());
				else if(itemInfo.getParams().get(i).getName().equalsIgnoreCase("ShowControlBar"))
					showControlBar = Integer.parseInt(itemInfo.getParams().get(i).getValue());
			}
			// The prepared and error listeners both get rl, the container that holds the video and
			// controls.
			videoView.setOnPreparedListener(new VideoPreparedListener(this, frame, rl, context, metrics, nestedFilter, params));
			videoView.setOnErrorListener(new VideoItemErrorListener(this, rl, frame, ll, context));
			// Without a FileName parameter srcPath stays null and no video source is set.
			if (srcPath == null) {
				Log.w(tag, "no FileName parameter");
			} else if (srcPath.startsWith("http")) {
				videoView.setUseContentUri(true);
				Log.v(tag, "网络视频。。。");
				setupPlayback(context,srcPath,videoView,autoPlay?1:0);
			} else {
				if(metrics.getSourceType()==1){
					// The encrypted file must exist under basePath or the whole item is skipped;
					// its decrypted copy in cacheDir is made once and reused while present.
					if(metrics.getEncryptFlag()==1){
						String fpath = StoragePaths.cacheDir + srcPath;//缓存地址
						String sdpath = metrics.getBasePath()+srcPath;//本地地址
						File videoFile = new File(sdpath);
						if(!videoFile.exists()){
							return false;
						}
		
						File file = new File(fpath);
						if (!file.exists()) {
							file.getParentFile().mkdirs();
							ContentFetcher.fetch(context, metrics.getSourceType(), metrics.getFileKey(), metrics.getBasePath()+srcPath, fpath);
						}
						// The decrypted copy is written to the cache and playback is given that
						// cached file.
						setupPlayback(context,fpath,videoView,autoPlay?1:0);
					}else{
						setupPlayback(context,metrics.getBasePath() + srcPath,videoView,autoPlay?1:0);
					}
				}else{
					// Other source types decrypt into cacheDir the same way, but without first
					// checking that the source file exists.
					if(metrics.getEncryptFlag()==1){
						String fpath = metrics.getBasePath() + srcPath;//本地地址
						String sdpath = StoragePaths.cacheDir + srcPath;//缓存地址
						File file = new File(sdpath);
						if (!file.exists()) {
							file.getParentFile().mkdirs();
							ContentFetcher.fetch(context, metrics.getSourceType(), metrics.getFileKey(), fpath, sdpath);
						}
						setupPlayback(context,sdpath,videoView,autoPlay?1:0);
					}else{
						// Unencrypted files for these source types are opened as asset file
						// descriptors.
						videoView.setUseAssetFd(true);
						setupPlayback(context,metrics.getBasePath() + srcPath,videoView,autoPlay?1:0);
					}
				}
				
			}
			ll.setBackgroundColor(0x00000000);
			// Resolves to ImageView's int overload, which uses a 0 to 255 scale, so the button is
			// fully opaque.
			ll.setAlpha(0xff);
			ll.setScaleType(android.widget.ImageView.ScaleType.CENTER);

			ll.setOnClickListener(this);
			videoView.setListener(new PlayButtonUpdater(this, frame, ll));
		}
		// The button is a quarter of the area and offset by 0.375 of it, which centers it: width
		// 400 at x 0 gives a 100-wide button at x 150, centered at 200. Both pass through
		// createLayoutParams like the area itself.
		int imageWidth = itemInfo.getWidth()/4;
		int imageHeight = itemInfo.getHeight()/4;
		posterParams = createLayoutParams(metrics, (int)(itemInfo.getX()+itemInfo.getWidth()*0.375),
				(int)(itemInfo.getY()+itemInfo.getHeight()*0.375), imageWidth, imageHeight);
		
		
		// The video is sized with the page scale directly and centered in its container.
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
				(int) (itemInfo.getWidth() * metrics.getScale()),
				(int) (itemInfo.getHeight() * metrics.getScale()));
		relParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(videoView, relParams);
		RelativeLayout.LayoutParams controlLayoutParams = new RelativeLayout.LayoutParams(
												RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Aligning to all four parent edges stretches the control overlay over the whole container
		// despite WRAP_CONTENT.
		controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		controlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		
		rl.addView(controlLayout, controlLayoutParams);
		frame.addView(rl, params);
		// The error listener later removes the video from this same manager.
		PageMediaManager.getInstance().add(videoView);
		// The play button reaches the frame only when ClickToPlay is 1, but it is added to the
		// children list either way.
		if(clickToPlay==1)
			frame.addView(ll, posterParams);

		getChildren().add(rl);
		getChildren().add(videoView);
		getChildren().add(ll);
		return false;
	}
	
	/**
	 * Attaches the state, seek-bar and control click listeners, then for a non-empty path sets the
	 * URI and either starts playback and registers with PageMediaManager, or leaves the video
	 * paused.
	 */
	private void setupPlayback(final Context context,String path,final MediaVideoView videoView,final int autoPlay ) {
		videoView.setStateListener(new PlayStateListener(this, videoView, context));
		
		seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this, videoView));
		controlLayout.setOnClickListener(new ControlClickListener(this));
		
		if (path != "") {

			videoView.setVideoURI(Uri.parse(path));

			videoView.requestFocus();
			if(showControlBar==1){
			if(getChildren()==null)
				setChildren(new ArrayList<View>());
			}
			if(autoPlay==1){
				videoView.start();
				PageMediaManager.getInstance().add(videoView);
			}else{
					videoView.pause();
			}
		}
		
	}
	
	
	/**
	 * Acts only when the item has a record. It casts the context to Reader, so the item must have
	 * been placed by a Reader, and passes that Reader's rightCache tracker to saveNotes.
	 */
	public void restorePlayTime() {
		ProgressTracker progressTracker = null;
		if(itemInfo.getRecord()!=null){
			progressTracker = ((Reader) context).rightCache;
			((Reader) context).saveNotes(progressTracker);
		}
	}

	/**
	 * 记录播放时间
	 */
	public void recordPlayTime(){
		ProgressTracker playTracker;
		// Stamps the Reader's rightCache tracker with the current time and the record id; each
		// call overwrites what an earlier call stored there.
		if(itemInfo.getRecord()!=null){
			playTracker = ((Reader) context).rightCache;
			playTracker.setTimestamp(System.currentTimeMillis());
			playTracker.setRecordId(itemInfo.getRecord().getId());
		}		
	}
	
	/** 隐藏控制菜单 */
	public void hideControls(boolean show) {
		// A false argument leaves the bar as it is rather than showing it.
		if (show)
			controlBar.setVisibility(View.GONE);
	}

	/**
	 * show controls
	 */
	public void showControls(boolean show) {
		// Only a true argument changes anything; false never hides the bar.
		if (show)
			controlBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		// When the video cannot be paused, a tap on a playing video does nothing.
		if(videoView.isPlaying()){
			if(videoView.canPause())
				videoView.pause();
		}else{
			videoView.start();
		}
	}
}
