package com.bridefen.android.reader.util;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.view.MediaVideoView;
import com.bridefen.android.reader.view.VideoPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sounds and videos of the open page in step with the reader: the shared player of
 * hotspot sounds, the sounds that are playing, and the page's videos and gifs, which are paused
 * with the activity and stopped when the page is left. It also keeps the reading position that
 * media views are tracked under.
 */
public class PageMediaManager {
	/** The player of hotspot sounds. */
	public static PlaybackListener player;
	/** The sound started last. */
	public static PlaybackListener activePlayer;
	/** The sounds started and not stopped. */
	public static List activePlayers = new ArrayList();
	private static PageMediaManager instance;
	private final List views = new ArrayList();
	private final List pausedPlayers = new ArrayList();
	private PlaybackListener listener;
	private VideoPanel videoPanel;
	private MediaVideoView mediaVideo;
	private SoundItem sound;
	private int pageIndex;
	private int screenIndex;
	private int level;
	private boolean tracking;

	/**
	 * Only the first call makes the player; later calls keep it. The application context keeps the
	 * player from holding an activity.
	 */
	public static void initialize(Context context) {
		if (player == null) {
			player = new PlaybackListener(context.getApplicationContext());
			activePlayer = player;
		}
	}

	public static PageMediaManager getInstance() {
		if (instance == null) {
			instance = new PageMediaManager();
		}
		return instance;
	}

	/** Keeps a video or gif of the page. */
	public void add(View view) {
		// A view added twice is kept once.
		if (!views.contains(view)) {
			views.add(view);
		}
	}

	public void register(View view) {
		add(view);
	}

	public void remove(View view) {
		views.remove(view);
	}

	/**
	 * A sound played again stays once in the playing list.
	 */
	public void play(PlaybackListener sound) {
		sound.start();
		activePlayer = sound;
		if (!activePlayers.contains(sound)) {
			activePlayers.add(sound);
		}
	}

	/**
	 * pause, stop, pauseBackground and stopBackground use player with no null check, so initialize
	 * must have run.
	 */
	public void pause() {
		player.pause();
	}

	public void stop() {
		player.stop();
	}

	public void reset() {
		if (player != null) {
			player.reset();
		}
		// The hotspot player stops counting as playing once reset.
		activePlayers.remove(player);
	}

	/** The hotspot sound was stopped: it no longer counts as playing. */
	public void notifyStopped() {
		// Uses the listener set last by any of the five listener setters; with none set, the
		// hotspot player.
		activePlayers.remove(listener == null ? player : listener);
	}

	/** The hotspot sound was paused. */
	public void notifyPaused() {
		PlaybackListener paused = listener == null ? player : listener;
		if (!pausedPlayers.contains(paused)) {
			pausedPlayers.add(paused);
		}
	}

	/**
	 * stop acts only on a playing sound, so a paused one is not stopped here, only dropped from
	 * the list.
	 */
	public void stopPlayback() {
		for (Object p : activePlayers) {
			((PlaybackListener) p).stop();
		}
		activePlayers.clear();
	}

	/** Pauses every sound and video of the page, as the activity pauses. */
	public void pausePlayback() {
		// Sounds are paused first, then the panel's video, then the page's videos.
		pauseSounds();
		if (videoPanel != null && videoPanel.isPlaying()) {
			videoPanel.pause();
		}
		for (Object v : views) {
			if (v instanceof MediaVideoView && ((MediaVideoView) v).isPlaying()) {
				((MediaVideoView) v).pause();
			}
		}
	}

	/**
	 * Only clears the tracking flag; no sound is touched.
	 */
	public void releaseAudio() {
		tracking = false;
	}

	/** Resumes the sounds that pausePlayback paused, and the video that plays in a panel. */
	public void resumeAudio() {
		// Every paused sound starts again and the paused list is emptied; the panel's video is
		// started even if it was not playing before.
		resumeSounds();
		if (videoPanel != null) {
			videoPanel.start();
		}
	}

	public void resumeAutoStartTracking() {
		tracking = true;
	}

	public void stopTracking() {
		tracking = false;
	}

	public boolean isTracking() {
		return tracking;
	}

	/**
	 * Only forgets the views and paused sounds; nothing is stopped.
	 */
	public void clear() {
		views.clear();
		pausedPlayers.clear();
	}

	/** Stops every sound and video of the page, as the page is left. */
	public void stopAll() {
		stopPlayback();
		// Videos are released and gifs left as they are; the views stay listed until clear.
		for (Object v : views) {
			if (v instanceof MediaVideoView) {
				((MediaVideoView) v).release();
			}
		}
	}

	/** Where the reader is: the page, its screen and the depth of hidden pages opened over it. */
	public void updateProgress(int pageIndex, int screenIndex, int level) {
		this.pageIndex = pageIndex;
		this.screenIndex = screenIndex;
		this.level = level;
	}

	/** The position of a video that is left: page, screen and depth of hidden pages. */
	public String saveVideoBookmark() {
		// Example: page 3, screen 1, no hidden page open gives "3;1;0".
		return pageIndex + ";" + screenIndex + ";" + level;
	}

	/** How long the video that is left played, in milliseconds. */
	public int saveVideoDuration() {
		// The last video given to setPausingVideo, setResumingVideo or setStoppingVideo; 0 when
		// none was.
		return mediaVideo == null ? 0 : mediaVideo.getCurrentPosition();
	}

	/**
	 * All five listener setters write the same field; the last call wins.
	 */
	public void setPlaybackListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setReleaseListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setStopListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setPauseListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void setResumeListener(PlaybackListener listener) {
		this.listener = listener;
	}

	/**
	 * All three panel setters write the same field; the last call wins.
	 */
	public void setVideoView(VideoPanel videoPanel) {
		this.videoPanel = videoPanel;
	}

	public void setSwitchedVideoView(VideoPanel videoPanel) {
		this.videoPanel = videoPanel;
	}

	public void setResumedVideoView(VideoPanel videoPanel) {
		this.videoPanel = videoPanel;
	}

	public void setPausingVideo(MediaVideoView video) {
		this.mediaVideo = video;
	}

	public void setResumingVideo(MediaVideoView video) {
		this.mediaVideo = video;
	}

	public void setStoppingVideo(MediaVideoView video) {
		this.mediaVideo = video;
	}

	/**
	 * All three sound setters write the same field, which pauseSounds reads.
	 */
	public void setPausingSound(SoundItem sound) {
		this.sound = sound;
	}

	public void setResumingSound(SoundItem sound) {
		this.sound = sound;
	}

	public void setStoppingSound(SoundItem sound) {
		this.sound = sound;
	}

	/** The hotspot player is the book's background sound. */
	public void pauseBackground() {
		player.pause();
	}

	public void resumeBackground() {
		// Starts the hotspot player only if pauseSounds paused it, and takes it off the paused
		// list.
		if (pausedPlayers.remove(player)) {
			player.start();
		}
	}

	public void stopBackground() {
		player.stop();
	}

	/** Pauses the playing sounds, the one a video holds back among them, to be resumed later. */
	public void pauseSounds() {
		// The held-back sound joins the playing list so the loop below pauses it too.
		if (sound != null && !activePlayers.contains(sound.player)) {
			activePlayers.add(sound.player);
		}
		for (Object p : activePlayers) {
			// This local name hides the field sound inside the loop.
			PlaybackListener sound = (PlaybackListener) p;
			// Only a playing sound is paused and remembered, so one already paused is not added
			// again.
			if (sound.isPlaying()) {
				sound.pause();
				pausedPlayers.add(sound);
			}
		}
	}

	public void resumeSounds() {
		for (Object p : pausedPlayers) {
			((PlaybackListener) p).start();
		}
		pausedPlayers.clear();
	}

	public void stopSounds() {
		stopPlayback();
	}

	/** Drops the sounds that have ended from the playing ones. */
	public void updateState() {
		// Walks backwards so a removal does not skip the next entry; a paused sound stays, as it
		// will be resumed.
		for (int i = activePlayers.size() - 1; i >= 0; i--) {
			if (!((PlaybackListener) activePlayers.get(i)).isPlaying() && !pausedPlayers.contains(activePlayers.get(i))) {
				activePlayers.remove(i);
			}
		}
	}
}
