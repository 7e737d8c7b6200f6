// Stand-in for an obfuscated outside animation library's object animator (not served by any
// registry), written from PageElement and ImageElement: v.a(target, property, values) animates a
// float property, a_(ms) sets the duration. It hands on to android.animation.ObjectAnimator.
package com.a.a;

import android.animation.ObjectAnimator;

public class v {

	final ObjectAnimator animator;

	private v(ObjectAnimator animator) {
		this.animator = animator;
	}

	/** ofFloat: animates the named float property of target through the values. */
	public static v a(Object target, String propertyName, float... values) {
		return new v(ObjectAnimator.ofFloat(target, propertyName, values));
	}

	/** setDuration, in milliseconds. */
	public v a_(long durationMs) {
		animator.setDuration(durationMs);
		return this;
	}
}
