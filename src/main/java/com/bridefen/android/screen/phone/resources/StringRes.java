/*
 * Holds 36 int constants for string resource ids, each named after its own value. They cover every
 * integer from 2131296256 to 2131296291 once, in no sorted order. This range is disjoint from the
 * drawable and view id ranges in the same package.
 */
package com.bridefen.android.screen.phone.resources;

/**
 * 字符串资源 id 常量。<br>
 */
public final class StringRes {

    public static final int STRING_2131296282 = 2131296282;

    public static final int STRING_2131296283 = 2131296283;

    public static final int STRING_2131296288 = 2131296288;

    public static final int STRING_2131296273 = 2131296273;

    public static final int STRING_2131296274 = 2131296274;

    public static final int STRING_2131296271 = 2131296271;

    public static final int STRING_2131296272 = 2131296272;

    public static final int STRING_2131296270 = 2131296270;

    public static final int STRING_2131296287 = 2131296287;

    /**
     * The lowest value, 2131296256, is the tenth field. The highest, 2131296291, is the
     * eighteenth, so declaration order gives no bound on the range.
     */
    public static final int STRING_2131296256 = 2131296256;

    public static final int STRING_2131296278 = 2131296278;

    public static final int STRING_2131296280 = 2131296280;

    public static final int STRING_2131296276 = 2131296276;

    public static final int STRING_2131296279 = 2131296279;

    public static final int STRING_2131296277 = 2131296277;

    public static final int STRING_2131296275 = 2131296275;

    public static final int STRING_2131296284 = 2131296284;

    public static final int STRING_2131296291 = 2131296291;

    public static final int STRING_2131296290 = 2131296290;

    public static final int STRING_2131296257 = 2131296257;

    public static final int STRING_2131296258 = 2131296258;

    public static final int STRING_2131296281 = 2131296281;

    public static final int STRING_2131296260 = 2131296260;

    public static final int STRING_2131296259 = 2131296259;

    public static final int STRING_2131296261 = 2131296261;

    public static final int STRING_2131296285 = 2131296285;

    public static final int STRING_2131296286 = 2131296286;

    public static final int STRING_2131296262 = 2131296262;

    public static final int STRING_2131296264 = 2131296264;

    public static final int STRING_2131296265 = 2131296265;

    public static final int STRING_2131296263 = 2131296263;

    public static final int STRING_2131296266 = 2131296266;

    public static final int STRING_2131296267 = 2131296267;

    public static final int STRING_2131296268 = 2131296268;

    public static final int STRING_2131296269 = 2131296269;

    /**
     * Declared last, apart from its neighbours 2131296288 and 2131296290. Every value from
     * 2131296256 to 2131296291 is already used, so a new string id needs a number outside that
     * range.
     */
    public static final int STRING_2131296289 = 2131296289;
}
