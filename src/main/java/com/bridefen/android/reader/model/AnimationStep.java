package com.bridefen.android.reader.model;

/**
 * One step of a user defined animation: where the element is, how large, and how long the move to the next step takes.
 */
public class AnimationStep {
	private int x;
	private int y;
	/**
	 * Scale is zero until set, not 1.
	 */
	private float scale;
	/**
	 * This is the time of the move to the following step, not of this step.
	 */
	private long duration;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}
}
