package com.bridefen.android.online.worker;

/** Work that InitThread runs on its own looper thread, in three steps. */
interface Initializer {
	void prepare();

	void load();

	void finish();
}
