/*
 * Holds a fixed table of named int constants, each equal to the number in its own name, so other
 * code can refer to these values by field name instead of by literal. The class has no behavior or
 * mutable state; it only supplies the values.
 */
package com.bridefen.android.ad;

/**
 * There are 36 fields, with distinct values that together cover every integer from 2131296256
 * through 2131296291 with no gaps; the declaration order is not numeric and has no effect on the
 * values.
 */
public final class StringIds {
	/**
	 * Each field is a compile-time constant, so javac copies the value into every class that reads
	 * it; changing a value here means recompiling those classes too.
	 */
	public static final int resId2131296282 = 2131296282;
	public static final int resId2131296283 = 2131296283;
	public static final int resId2131296288 = 2131296288;
	public static final int resId2131296273 = 2131296273;
	public static final int resId2131296274 = 2131296274;
	public static final int resId2131296271 = 2131296271;
	public static final int resId2131296272 = 2131296272;
	public static final int resId2131296270 = 2131296270;
	public static final int resId2131296287 = 2131296287;
	/**
	 * This is the lowest value in the table; resId2131296291 holds the highest.
	 */
	public static final int resId2131296256 = 2131296256;
	public static final int resId2131296278 = 2131296278;
	public static final int resId2131296280 = 2131296280;
	public static final int resId2131296276 = 2131296276;
	public static final int resId2131296279 = 2131296279;
	public static final int resId2131296277 = 2131296277;
	public static final int resId2131296275 = 2131296275;
	public static final int resId2131296284 = 2131296284;
	public static final int resId2131296291 = 2131296291;
	public static final int resId2131296290 = 2131296290;
	public static final int resId2131296257 = 2131296257;
	public static final int resId2131296258 = 2131296258;
	public static final int resId2131296281 = 2131296281;
	public static final int resId2131296260 = 2131296260;
	public static final int resId2131296259 = 2131296259;
	public static final int resId2131296261 = 2131296261;
	public static final int resId2131296285 = 2131296285;
	public static final int resId2131296286 = 2131296286;
	public static final int resId2131296262 = 2131296262;
	public static final int resId2131296264 = 2131296264;
	public static final int resId2131296265 = 2131296265;
	public static final int resId2131296263 = 2131296263;
	public static final int resId2131296266 = 2131296266;
	public static final int resId2131296267 = 2131296267;
	public static final int resId2131296268 = 2131296268;
	public static final int resId2131296269 = 2131296269;
	/**
	 * Any field added here should keep the pattern of a name that matches its value, so a field's
	 * value can be read from its name alone.
	 */
	public static final int resId2131296289 = 2131296289;
}
