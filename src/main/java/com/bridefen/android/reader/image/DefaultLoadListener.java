package com.bridefen.android.reader.image;

/** The listener of a load that asks for none. */
class DefaultLoadListener implements ImageLoadListener {
}
