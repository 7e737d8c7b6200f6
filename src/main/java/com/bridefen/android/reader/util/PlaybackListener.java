package com.bridefen.android.reader.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.bridefen.android.reader.model.AdItem;

/**
 * A player of one sound of the book, with the ad record that its listening time is reported
 * under.
 */
public class PlaybackListener {
	/**
	 * Each instance owns one player, and only that player's sound.
	 */
	public MediaPlayer mediaPlayer = new MediaPlayer();
	final Context context;
	private boolean active;
	private AdItem record;
	/** A sound is loaded: only then can it start. */
	boolean prepared;

	public PlaybackListener(Context context) {
		this.context = context;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * setRecord and setAdInfo write the same record.
	 */
	public void setRecord(AdItem record) {
		this.record = record;
	}

	/** The ad record of an ad slide's sound. */
	public void setAdInfo(AdItem record) {
		this.record = record;
	}

	public AdItem getRecord() {
		return record;
	}

	/**
	 * Does nothing until a sound has been prepared.
	 */
	public void start() {
		if (prepared) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public void pausePlayback() {
		pause();
	}

	public void stop() {
		if (isPlaying()) {
			mediaPlayer.stop();
		}
	}

	/**
	 * prepared is cleared first, so start, pause and stop do nothing while no sound is loaded.
	 */
	public void reset() {
		prepared = false;
		mediaPlayer.reset();
	}

	boolean isPlaying() {
		// prepared is checked first, so an unloaded player is never asked whether it plays.
		return prepared && mediaPlayer.isPlaying();
	}
}
