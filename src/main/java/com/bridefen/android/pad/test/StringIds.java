/*
 * Holds string resource ids as static int constants: letter-named fields with literal values, and
 * named fields read from the resources library's R.string. Each of the 36 letter fields holds a
 * distinct value, and together they cover every integer from 2131296256 to 2131296291, though not
 * in name order.
 */
package com.bridefen.android.pad.test;

import com.bridefen.android.screen.phone.resources.R;

public final class StringIds {
    public static final int A = 2131296282;
    public static final int B = 2131296283;
    public static final int C = 2131296288;
    public static final int D = 2131296273;
    public static final int E = 2131296274;
    public static final int F = 2131296271;
    public static final int G = 2131296272;
    public static final int H = 2131296270;
    public static final int I = 2131296287;
    /**
     * J holds the lowest value, 2131296256. j and k, set in the static block, take the next two
     * values, and h holds the highest, 2131296291.
     */
    public static final int J = 2131296256;
    public static final int a = 2131296278;
    public static final int b = 2131296280;
    public static final int c = 2131296276;
    public static final int d = 2131296279;
    public static final int e = 2131296277;
    public static final int f = 2131296275;
    public static final int g = 2131296284;
    public static final int h = 2131296291;
    public static final int i = 2131296290;
    public static final int j;
    public static final int k;
    public static final int l = 2131296281;
    public static final int m = 2131296260;
    public static final int n = 2131296259;
    public static final int o = 2131296261;
    public static final int p = 2131296285;
    public static final int q = 2131296286;
    public static final int r = 2131296262;
    public static final int s = 2131296264;
    public static final int t = 2131296265;
    public static final int u = 2131296263;
    public static final int v = 2131296266;
    public static final int w = 2131296267;
    public static final int x = 2131296268;
    public static final int y = 2131296269;
    public static final int z = 2131296289;

    static {
        // j and k are blank finals, so callers read them at run time, after this block runs,
        // rather than getting inlined constants. For the same reason they can't be switch case
        // labels.
        j = 2131296257;
        k = 2131296258;
    }

    // Named ids read by the reader and paper code, valued from R.
    public static final int cache_size_label = R.string.cache_size_label;
    public static final int camera_unavailable = R.string.camera_unavailable;
    public static final int choose_photo = R.string.choose_photo;
    public static final int clear_cache_done = R.string.clear_cache_done;
    public static final int clear_cache_failed = R.string.clear_cache_failed;
    public static final int image_picker_title = R.string.image_picker_title;
    public static final int paper_key = R.string.paper_key;
    public static final int sdcard_unavailable = R.string.sdcard_unavailable;
    /**
     * The seven share labels pair by number with DrawableIds.share_icon_1 to share_icon_7. The
     * field names don't match the WEIBO_ resource names, so look each label up by its R name.
     */
    public static final int share_label_1 = R.string.WEIBO_SINA;
    public static final int share_label_2 = R.string.WEIBO_TQQ;
    public static final int share_label_3 = R.string.WEIBO_RENREN;
    public static final int share_label_4 = R.string.WEIBO_EMAIL;
    public static final int share_label_5 = R.string.WEIBO_WEIXIN;
    public static final int share_label_6 = R.string.WEIBO_FACEBOOK;
    public static final int share_label_7 = R.string.WEIBO_TWITTER;
    public static final int share_menu_title = R.string.share_menu_title;
    public static final int take_photo = R.string.take_photo;
}
