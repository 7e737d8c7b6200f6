/*
 * Three int constants with consecutive values, assigned in reverse declaration order.
 */
package com.bridefen.android.ad;

public final class AdStringIds {
    
    public static final int adDimA = 2131492866;
    
    public static final int adDimB = 2131492865;
    
    public static final int adDimC = 2131492864;
}
