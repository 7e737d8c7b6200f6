/*
 * Decodes image bytes into an android.graphics.Movie and draws its current frame stretched to the
 * view's bounds. While animating, it works out the frame time from the uptime clock and redraws
 * itself on every frame. setSize fixes the measured size, and onTouch toggles playing when the
 * view is set as a touch listener.
 */
package com.bridefen.android.reader.common.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.data.ContentFetcher;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated image (a gif, or a book's hand animation) scaled to its size. Without auto
 * play a tap starts and stops it.
 */
public class GifView extends View implements View.OnTouchListener {
	private final String path;
	private final String name;
	private Movie movie;
	private boolean animating;
	private long start;
	private int width;
	private int height;

	public GifView(Context context, String path, String name) {
		super(context);
		this.path = path;
		this.name = name;
	}

	public void setData(byte[] data) {
		// A null array clears the movie. decodeByteArray can also return null for bytes it cannot
		// read, and onDraw then draws nothing.
		movie = data == null ? null : Movie.decodeByteArray(data, 0, data.length);
		invalidate();
	}

	public void setInputStream(InputStream in) {
		try {
			byte[] data = ContentFetcher.readAll(in);
			in.close();
			setData(data);
		} catch (IOException e) {
			// A failed read drops any earlier movie, so the view shows nothing.
			movie = null;
		}
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		requestLayout();
	}

	public void setAutoPlay(boolean autoPlay) {
		setAnimating(autoPlay);
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
		// Resetting start restarts the clock on each toggle. For example, turning on at uptime
		// 5000 with a 1200 ms movie shows time 300 at uptime 6500.
		start = SystemClock.uptimeMillis();
		invalidate();
	}

	/**
	 * Stops the animation and drops the image; true also detaches the view from its parent.
	 */
	public void release(boolean detach) {
		animating = false;
		movie = null;
		if (detach && getParent() instanceof android.view.ViewGroup) {
			((android.view.ViewGroup) getParent()).removeView(this);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the finger lifting toggles. Returning true consumes every event, so the gesture
		// stays with this view.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			setAnimating(!animating);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// If either size is zero or less, the view falls back to the parent's measure specs.
		if (width > 0 && height > 0) {
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthSpec, heightSpec);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			return;
		}
		// A movie that reports no duration counts as 1000 ms, which keeps the modulo from dividing
		// by zero. A stopped movie shows time 0.
		int duration = movie.duration() > 0 ? movie.duration() : 1000;
		movie.setTime(animating ? (int) ((SystemClock.uptimeMillis() - start) % duration) : 0);
		canvas.save();
		// Each axis is scaled separately, so the aspect ratio is not kept. A 100x50 movie in a
		// 300x300 view is scaled by 3 and 6.
		canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		movie.draw(canvas, 0, 0);
		canvas.restore();
		if (animating) {
			// Invalidating from onDraw schedules the next frame, looping until animating becomes
			// false.
			invalidate();
		}
	}
}
