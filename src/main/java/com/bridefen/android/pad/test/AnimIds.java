/*
 * Holds animation resource ids as static int constants. The first 23 fields have letter names and
 * literal values. The named fields after them read their values from the resources library's
 * R.anim. Several named fields share one R entry, so code written against different names still
 * gets the same animation.
 */
package com.bridefen.android.pad.test;

import com.bridefen.android.screen.phone.resources.R;

public final class AnimIds {
    /**
     * The letter fields go up by one from a = 0x7f040000 to w = 0x7f040016, which is 22 steps for
     * 23 fields. javac copies constants like these into the classes that use them, so changing one
     * means recompiling those classes. StartActivity passes h and g to overridePendingTransition.
     */
    public static final int a = 0x7f040000;
    public static final int b = 0x7f040001;
    public static final int c = 0x7f040002;
    public static final int d = 0x7f040003;
    public static final int e = 0x7f040004;
    public static final int f = 0x7f040005;
    public static final int g = 0x7f040006;
    public static final int h = 0x7f040007;
    public static final int i = 0x7f040008;
    public static final int j = 0x7f040009;
    public static final int k = 0x7f04000a;
    public static final int l = 0x7f04000b;
    public static final int m = 0x7f04000c;
    public static final int n = 0x7f04000d;
    public static final int o = 0x7f04000e;
    public static final int p = 0x7f04000f;
    public static final int q = 0x7f040010;
    public static final int r = 0x7f040011;
    public static final int s = 0x7f040012;
    public static final int t = 0x7f040013;
    public static final int u = 0x7f040014;
    public static final int v = 0x7f040015;
    public static final int w = 0x7f040016;

    // Named ids read by the reader and paper code, valued from R.
    public static final int activityEnter = R.anim.vc_fa_activity_right_in;
    /**
     * activityEnter, activity_enter, contentEnter, slide_in, enter and rightMoveToLeft all resolve
     * to vc_fa_activity_right_in. activityExit, activity_exit, exitAnim and closeExit all resolve
     * to vc_fa_activity_right_out. Pointing one alias at another resource changes only the code
     * that reads that name.
     */
    public static final int activity_enter = R.anim.vc_fa_activity_right_in;
    public static final int contentEnter = R.anim.vc_fa_activity_right_in;
    public static final int slide_in = R.anim.vc_fa_activity_right_in;
    public static final int enter = R.anim.vc_fa_activity_right_in;
    public static final int activityExit = R.anim.vc_fa_activity_right_out;
    public static final int activity_exit = R.anim.vc_fa_activity_right_out;
    public static final int exitAnim = R.anim.vc_fa_activity_right_out;
    public static final int closeExit = R.anim.vc_fa_activity_right_out;
    /**
     * The pad names use zoom_enter and zoom_exit, and the phone names use slide_in_bottom and
     * slide_out_bottom. downMoveToTop also resolves to slide_in_bottom, so it has the same id as
     * enter_phone and phone_enter.
     */
    public static final int activityEnterPad = R.anim.zoom_enter;
    public static final int enter_pad = R.anim.zoom_enter;
    public static final int pad_enter = R.anim.zoom_enter;
    public static final int enter_tablet = R.anim.zoom_enter;
    public static final int exit_pad = R.anim.zoom_exit;
    public static final int enter_phone = R.anim.slide_in_bottom;
    public static final int phone_enter = R.anim.slide_in_bottom;
    public static final int exit_phone = R.anim.slide_out_bottom;
    public static final int defaultEnter = R.anim.fade_in;
    public static final int fade = R.anim.fade_in;
    public static final int zoomFromCenter = R.anim.zoom_from_center;
    public static final int topMoveToDown = R.anim.move_top_to_down;
    public static final int rightMoveToLeft = R.anim.vc_fa_activity_right_in;
    public static final int leftMoveToRight = R.anim.vc_fa_activity_left_in;
    public static final int farToNear = R.anim.far_to_near;
    public static final int downMoveToTop = R.anim.slide_in_bottom;
}
