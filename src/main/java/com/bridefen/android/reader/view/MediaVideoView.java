/*
 * Extends VideoView so that starting or pausing a video also records a viewing session in the
 * Reader's rightCache and, depending on playMode, pauses, stops or resumes the page's other media
 * through PageMediaManager. Both start and pause notify listener2. pauseCount lets initVideoView
 * and openVideo wrap loading in nested pauses, so the video resumes only after every load has
 * finished.
 */
package com.bridefen.android.reader.view;

import android.content.Context;

import com.bridefen.android.reader.model.AdItem;
import com.bridefen.android.reader.common.video.VideoView;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.util.SoundItem;

import java.util.Calendar;

/**
 * 视频播放类
 */
public class MediaVideoView extends VideoView {

	private AdItem currentMedia;// 媒体采集使用

	/**
	 * Notified after every start and pause; setListener replaces it.
	 */
	private com.bridefen.android.reader.common.video.VideoStateListener listener2 = new ReaderVideoListener(
			this);

	private Context context;
	public MediaVideoView(Context context) {
		super(context);
		this.context=context;
	}
	/**
	 * Number of loading pauses still open; start resets it to 0.
	 */
	public int pauseCount ;
	/**
	 * 视频开始加载初始化值
	 */
	public void initVideoView() {
		// A video already paused by an earlier load still counts. Two loads over a playing video
		// raise the count to 1 and then 2, and the second pause does not stop anything new.
		if(mediaPlayer!=null &&  (mediaPlayer.isPlaying() || pauseCount>0)){
			pauseCount++;
			pause();
		} 
	}
	
	/**
	 * 视频出加载结束后播放
	 */
	public void openVideo(){
		// Resumes only when the last load ends. From a count of 2, the first call leaves 1 and
		// does nothing; the second reaches 0 and starts.
		if(pauseCount >0){
			pauseCount--;
			if(pauseCount ==0){
				start();
			}
		}
	}

	public void attachMediaController() {
		// Calls the parent pause directly, so the override's session save, listener notice and
		// media resumption are skipped, then rewinds to the start.
		super.pause();
		seekTo(0);
	}
	@Override
	public void pause(){
		if(isPlaying()){
			// Saves the session whose media id and start time start wrote into rightCache. This
			// happens only while actually playing, so a second pause does not save again.
			if(currentMedia!=null){
				if (context instanceof Reader) {
					Reader networkManager = (Reader) context;
					networkManager.saveNotes(networkManager.rightCache);
				} 
			} 
		}
		System.out.println("ting..........");
		super.pause();
		listener2.onPlayStateChanged();
		// In pause mode, hands playback back to the background and sounds that start paused for
		// this video.
		if(playMode!=null&&playMode.equalsIgnoreCase("pause")){
			PageMediaManager.getInstance().setResumingVideo(this);
			PageMediaManager.getInstance().resumeBackground();
			PageMediaManager.getInstance().setResumingSound((SoundItem) null);
			PageMediaManager.getInstance().resumeSounds();
			PageMediaManager.getInstance().updateState();
		}
	}

	@Override
	public void start(){
		super.start();
		listener2.onPlayStateChanged();
		
		
		System.out.println("jixu....");
		if(currentMedia!=null){
			// Records which item began and when, for the save in pause. This cast needs the
			// context to be a Reader.
			Reader networkManager = (Reader) context;
			networkManager.rightCache.setMediaId(currentMedia.getId());
			networkManager.rightCache.setStartTime(System.currentTimeMillis());
			System.out.println(System.currentTimeMillis()+"?????????");
			Calendar calendar=Calendar.getInstance();
			System.out.println(calendar.getTimeInMillis()+"dddddddd");
		}
		if(playMode!=null){
			// pause mode suspends the other media so pause can resume them later; stop mode stops
			// them instead.
			if(playMode.equalsIgnoreCase("pause")){
				PageMediaManager.getInstance().setPausingVideo(this);
				PageMediaManager.getInstance().setStoppingSound((SoundItem) null);
				PageMediaManager.getInstance().pauseBackground();
				PageMediaManager.getInstance().pauseSounds();
				PageMediaManager.activePlayer.pausePlayback();
			}else if(playMode.equalsIgnoreCase("stop")){
				PageMediaManager.getInstance().stopBackground();
				PageMediaManager.getInstance().stopSounds();
				PageMediaManager.getInstance().setPausingSound((SoundItem) null);
				PageMediaManager.getInstance().setStoppingVideo(this);
				PageMediaManager.getInstance().updateState();
			}
		}
		
		// An openVideo that arrives after a direct start therefore finds 0 and does nothing.
		this.pauseCount = 0;
	}
	
	/**
	 * The book's image of this video, which its page item shows until the video plays.
	 */
	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return cover;
	}

	public void setCurrentMedia(AdItem currentMedia) {
		this.currentMedia = currentMedia;
	}

	public AdItem toggleMediaControllerVisibility() {
		return currentMedia;
	}
	public String getPlayMode() {
		return playMode;
	}
	public void setPlayMode(String playMode) {
		this.playMode = playMode;
	}
	public com.bridefen.android.reader.common.video.VideoStateListener getListener() {
		return listener2;
	}
	public void setListener(
			com.bridefen.android.reader.common.video.VideoStateListener listener) {
		this.listener2 = listener;
	}

	private String playMode;
	private String cover;
	
}
