/*
 * Five int ids that run consecutively from a = 2131427328 to e; a and b are assigned in the static
 * block.
 */
package com.bridefen.android.pad.test;

public final class BoolIds {

    public static final int a;
    public static final int b;
    public static final int c = 2131427330;
    public static final int d = 2131427331;
    public static final int e = 2131427332;

    static {
        a = 2131427328;
        b = 2131427329;
    }
}
