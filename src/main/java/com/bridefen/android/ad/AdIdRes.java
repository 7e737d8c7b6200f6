/*
 * Five int constants with consecutive values, inlined by the compiler into any class that reads
 * them.
 */
package com.bridefen.android.ad;

public final class AdIdRes {
	
    public static final int adIdA = 2131427328;
    
    public static final int adIdB = 2131427329;
    
    public static final int adIdC = 2131427330;
    
    public static final int adIdD = 2131427331;
    
    public static final int adIdE = 2131427332;
}
