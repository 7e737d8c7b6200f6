// Stand-in for an obfuscated outside animation library's animator set (not served by any
// registry), written from PageElement and ImageElement. It hands on to
// android.animation.AnimatorSet: a(v...) plays animators together, a(e).b(e) plays one set
// before another, a() starts.
package com.a.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

public class e {

	final AnimatorSet set = new AnimatorSet();

	/** playTogether. */
	public void a(v... animators) {
		Animator[] all = new Animator[animators.length];
		for (int i = 0; i < animators.length; i++) {
			all[i] = animators[i].animator;
		}
		set.playTogether(all);
	}

	/** play: the returned step's b(next) makes next start when this one ends. */
	public Step a(e first) {
		return new Step(set.play(first.set));
	}

	/** start. */
	public void a() {
		set.start();
	}

	public static final class Step {

		private final AnimatorSet.Builder builder;

		Step(AnimatorSet.Builder builder) {
			this.builder = builder;
		}

		/** before: next starts after the step's set ends. */
		public Step b(e next) {
			builder.before(next.set);
			return this;
		}
	}
}
