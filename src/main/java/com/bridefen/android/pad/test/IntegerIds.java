package com.bridefen.android.pad.test;

import com.bridefen.android.screen.phone.resources.R;

/**
 * Integers read by the paper code, valued from R.
 */
public final class IntegerIds {
    /**
     * Renaming the integer resource breaks this line, not the paper code.
     */
    public static final int refreshInterval = R.integer.refresh_interval;
}
