package com.bridefen.android.pad.test;

import com.bridefen.android.screen.phone.resources.R;

/**
 * Colours read by the reader code, valued from R.
 */
public final class ColorIds {
    /**
     * Renaming the colour resource breaks this line, not the reader code.
     */
    public static final int gallery_bar_background = R.color.gallery_bar_background;
}
