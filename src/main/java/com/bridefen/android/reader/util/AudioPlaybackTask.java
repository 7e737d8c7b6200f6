package com.bridefen.android.reader.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.reader.common.StoragePaths;
import com.bridefen.android.reader.layout.PageMetrics;

import java.io.IOException;

/**
 * Loads a sound of the book into a player: from the assets, from a file, or decrypted to the
 * cache folder first when the book is encrypted.
 */
public class AudioPlaybackTask {

	/**
	 * Loads and starts the sound at the given position in milliseconds.
	 */
	public void play(Context context, PageMetrics metrics, String path, final PlaybackListener player, int position) {
		// Loaded with play mode 0 so the seek is made before the sound starts.
		if (prepare(context, metrics, path, player, 0)) {
			player.mediaPlayer.seekTo(position);
			// Starts on the next turn of the main loop, as a sound prepared in the background
			// does: the click that asked for it is handled first.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					PageMediaManager.getInstance().play(player);
				}
			});
		}
	}

	/**
	 * Loads the sound; play mode 1 starts it at once. False when it cannot be loaded.
	 */
	public boolean prepare(Context context, PageMetrics metrics, String path, PlaybackListener player, int playMode) {
		try {
			// Reset first, as a MediaPlayer takes a new data source only from its idle state.
			player.reset();
			String file = metrics.getBasePath() + path;
			// An encrypted book's sound is decrypted to the same relative path in the cache folder
			// and played from there; source type 1 is a file on disk, any other an asset.
			if (metrics.getEncryptFlag() == 1) {
				String plain = StoragePaths.cacheDir + path;
				if (!ContentFetcher.fetch(context, metrics.getSourceType(), metrics.getFileKey(), file, plain)) {
					return false;
				}
				player.mediaPlayer.setDataSource(plain);
			} else if (metrics.getSourceType() == 1) {
				player.mediaPlayer.setDataSource(file);
			} else {
				AssetFileDescriptor fd = context.getAssets().openFd(file);
				player.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				fd.close();
			}
			player.mediaPlayer.prepare();
			// PlaybackListener.start does nothing until this is set.
			player.prepared = true;
			if (playMode == 1) {
				PageMediaManager.getInstance().play(player);
			}
			return true;
		} catch (IOException e) {
			Log.w("AudioPlaybackTask", "cannot play " + path + ": " + e);
		} catch (IllegalStateException e) {
			Log.w("AudioPlaybackTask", "cannot play " + path + ": " + e);
		}
		return false;
	}
}
