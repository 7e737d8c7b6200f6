/*
 * Holds view ids as static int constants. There are 190 letter-named fields with literal values,
 * five of which are assigned in a static initializer, followed by named fields read from the
 * resources library's R.id and one read from R.color. The letter values are all distinct and
 * together fill every integer from 2131230720 to 2131230909, in an order unrelated to the names.
 */
package com.bridefen.android.pad.test;

/**
 * The class is final and made up only of static fields, so callers use ViewIds.x directly, without
 * an instance.
 */
public final class ViewIds {

    /**
     * The values here are scattered by name: A is 2131230727, B is 2131230775 and C is 2131230851,
     * so fields that are neighbours by name are not neighbours by value.
     */
    public static final int A = 2131230727;
    public static final int B = 2131230775;
    public static final int C = 2131230851;
    public static final int D = 2131230863;
    public static final int E = 2131230857;
    public static final int F = 2131230791;
    public static final int G = 2131230798;
    public static final int H = 2131230860;
    public static final int I = 2131230799;
    public static final int J = 2131230788;
    public static final int K = 2131230809;
    public static final int L = 2131230834;
    public static final int M = 2131230742;
    public static final int N = 2131230802;
    public static final int O = 2131230810;
    public static final int P = 2131230769;
    public static final int Q = 2131230807;
    /**
     * A field named R hides the short class name R inside ViewIds. A bare R.id here would mean a
     * member of this int and fail to compile, which is why every named field below uses the full
     * package path.
     */
    public static final int R = 2131230837;
    public static final int S = 2131230843;
    public static final int T = 2131230844;
    public static final int U = 2131230855;
    public static final int V = 2131230804;
    public static final int W = 2131230747;
    public static final int X = 2131230856;
    /**
     * Y and Z are blank finals. Together with aa, cu and cx, they receive the five consecutive
     * values 2131230875 to 2131230879 in the static block.
     */
    public static final int Y;
    public static final int Z;
    /**
     * The single lowercase letters are out of order too: a is 2131230764, b is 2131230754 and c is
     * 2131230850.
     */
    public static final int a = 2131230764;
    public static final int aA = 2131230744;
    public static final int aB = 2131230785;
    public static final int aC = 2131230835;
    public static final int aD = 2131230721;
    public static final int aE = 2131230765;
    public static final int aF = 2131230770;
    public static final int aG = 2131230729;
    public static final int aH = 2131230821;
    public static final int aI = 2131230726;
    public static final int aJ = 2131230797;
    public static final int aK = 2131230766;
    public static final int aL = 2131230771;
    public static final int aM = 2131230752;
    public static final int aN = 2131230780;
    public static final int aO = 2131230806;
    public static final int aP = 2131230781;
    public static final int aQ = 2131230739;
    public static final int aR = 2131230741;
    public static final int aS = 2131230847;
    public static final int aT = 2131230812;
    public static final int aU = 2131230823;
    public static final int aV = 2131230824;
    public static final int aW = 2131230794;
    public static final int aX = 2131230722;
    public static final int aY = 2131230853;
    public static final int aZ = 2131230842;
    public static final int aa;
    /**
     * ab through ag hold the six consecutive values 2131230880 to 2131230885, right after aa's
     * 2131230879 from the static block. ah skips 2131230886, which cp holds.
     */
    public static final int ab = 2131230880;
    public static final int ac = 2131230881;
    public static final int ad = 2131230882;
    public static final int ae = 2131230883;
    public static final int af = 2131230884;
    public static final int ag = 2131230885;
    public static final int ah = 2131230887;
    public static final int ai = 2131230829;
    public static final int aj = 2131230830;
    public static final int ak = 2131230848;
    public static final int al = 2131230792;
    public static final int am = 2131230725;
    public static final int an = 2131230846;
    public static final int ao = 2131230748;
    public static final int ap = 2131230774;
    public static final int aq = 2131230756;
    public static final int ar = 2131230737;
    public static final int as = 2131230777;
    public static final int at = 2131230871;
    public static final int au = 2131230872;
    public static final int av = 2131230814;
    public static final int aw = 2131230859;
    public static final int ax = 2131230796;
    public static final int ay = 2131230815;
    public static final int az = 2131230763;
    public static final int b = 2131230754;
    /**
     * bA to bF all fall between 2131230896 and 2131230906, but out of name order: bC is 2131230896
     * and bB is 2131230897, both below bA's 2131230905.
     */
    public static final int bA = 2131230905;
    public static final int bB = 2131230897;
    public static final int bC = 2131230896;
    public static final int bD = 2131230906;
    public static final int bE = 2131230899;
    public static final int bF = 2131230898;
    public static final int bG = 2131230767;
    public static final int bH = 2131230803;
    public static final int bI = 2131230795;
    public static final int bJ = 2131230776;
    public static final int bK = 2131230730;
    public static final int bL = 2131230736;
    public static final int bM = 2131230784;
    public static final int bN = 2131230738;
    public static final int bO = 2131230773;
    public static final int bP = 2131230793;
    public static final int bQ = 2131230817;
    public static final int bR = 2131230750;
    public static final int bS = 2131230789;
    public static final int bT = 2131230839;
    public static final int bU = 2131230808;
    public static final int bV = 2131230755;
    public static final int bW = 2131230761;
    public static final int bX = 2131230845;
    public static final int bY = 2131230728;
    public static final int bZ = 2131230895;
    public static final int ba = 2131230753;
    public static final int bb = 2131230749;
    public static final int bc = 2131230888;
    public static final int bd = 2131230890;
    public static final int be = 2131230818;
    public static final int bf = 2131230831;
    public static final int bg = 2131230862;
    public static final int bh = 2131230790;
    public static final int bi = 2131230805;
    public static final int bj = 2131230841;
    public static final int bk = 2131230822;
    public static final int bl = 2131230854;
    public static final int bm = 2131230836;
    public static final int bn = 2131230786;
    public static final int bo = 2131230849;
    public static final int bp = 2131230757;
    public static final int bq = 2131230732;
    public static final int br = 2131230734;
    public static final int bs = 2131230735;
    public static final int bt = 2131230864;
    public static final int bu = 2131230751;
    public static final int bv = 2131230816;
    public static final int bw = 2131230827;
    public static final int bx = 2131230740;
    public static final int by = 2131230746;
    public static final int bz = 2131230778;
    public static final int c = 2131230850;
    public static final int cA = 2131230768;
    public static final int cB = 2131230760;
    /**
     * cC holds the lowest letter value, 2131230720, and cF holds the highest, 2131230909. The
     * difference is 189, which gives 190 slots for 190 fields, so no value inside that range is
     * free.
     */
    public static final int cC = 2131230720;
    public static final int cD = 2131230869;
    public static final int cE = 2131230870;
    public static final int cF = 2131230909;
    public static final int cG = 2131230758;
    public static final int cH = 2131230723;
    /**
     * The c-prefixed fields end at cH, not cZ, so there are only eight uppercase c pairs, cA to
     * cH.
     */
    public static final int ca = 2131230907;
    public static final int cb = 2131230900;
    public static final int cc = 2131230801;
    public static final int cd = 2131230787;
    public static final int ce = 2131230813;
    public static final int cf = 2131230828;
    public static final int cg = 2131230825;
    public static final int ch = 2131230826;
    public static final int ci = 2131230724;
    public static final int cj = 2131230852;
    public static final int ck = 2131230838;
    public static final int cl = 2131230782;
    public static final int cm = 2131230858;
    public static final int cn = 2131230779;
    public static final int co = 2131230745;
    public static final int cp = 2131230886;
    /**
     * cv and cw hold 2131230866 and 2131230867, cq holds 2131230868, and cD and cE follow at
     * 2131230869 and 2131230870.
     */
    public static final int cq = 2131230868;
    public static final int cr = 2131230840;
    public static final int cs = 2131230902;
    public static final int ct = 2131230903;
    /**
     * cu and cx are set in the static block to 2131230876 and 2131230875, just below Y at
     * 2131230877. Their source order runs opposite to their values.
     */
    public static final int cu;
    public static final int cv = 2131230866;
    public static final int cw = 2131230867;
    public static final int cx;
    public static final int cy = 2131230908;
    public static final int cz = 2131230874;
    public static final int d = 2131230819;
    public static final int e = 2131230891;
    public static final int f = 2131230762;
    public static final int g = 2131230759;
    public static final int h = 2131230733;
    public static final int i = 2131230865;
    public static final int j = 2131230873;
    public static final int k = 2131230731;
    public static final int l = 2131230861;
    public static final int m = 2131230811;
    public static final int n = 2131230904;
    public static final int o = 2131230800;
    public static final int p = 2131230772;
    public static final int q = 2131230833;
    public static final int r = 2131230889;
    public static final int s = 2131230893;
    public static final int t = 2131230892;
    public static final int u = 2131230820;
    public static final int v = 2131230783;
    public static final int w = 2131230901;
    public static final int x = 2131230894;
    public static final int y = 2131230743;
    public static final int z = 2131230832;

    static {
        // Every blank final above gets its single value here before the class can be read, and
        // javac rejects a missing or repeated assignment. Because these five are not constants,
        // they are fetched from ViewIds at run time instead of being copied into callers.
        Y = 2131230877;
        Z = 2131230878;
        aa = 2131230879;
        cu = 2131230876;
        cx = 2131230875;
    }

    // Named ids read by the reader and paper code, valued from R. readerBackground is a colour.
    public static final int cache_size_text =
            com.bridefen.android.screen.phone.resources.R.id.cache_size_text;
    /**
     * The named fields take whatever values R.id holds, unlike the fixed literals above.
     */
    public static final int cancel_button =
            com.bridefen.android.screen.phone.resources.R.id.cancel_button;
    public static final int chapter_list =
            com.bridefen.android.screen.phone.resources.R.id.chapter_list;
    public static final int close_button =
            com.bridefen.android.screen.phone.resources.R.id.close_button;
    public static final int controller_display =
            com.bridefen.android.screen.phone.resources.R.id.controller_display;
    public static final int controller_drawer =
            com.bridefen.android.screen.phone.resources.R.id.controller_drawer;
    public static final int controller_frame =
            com.bridefen.android.screen.phone.resources.R.id.controller_frame;
    public static final int delete_button =
            com.bridefen.android.screen.phone.resources.R.id.delete_button;
    public static final int detail_panel =
            com.bridefen.android.screen.phone.resources.R.id.detail_panel;
    public static final int dialog_title =
            com.bridefen.android.screen.phone.resources.R.id.dialog_title;
    /**
     * Every R.id field here reads an entry with exactly its own name, unlike DrawableIds, where
     * many field names differ from their resource names.
     */
    public static final int drawer_handle =
            com.bridefen.android.screen.phone.resources.R.id.drawer_handle;
    public static final int exit_area =
            com.bridefen.android.screen.phone.resources.R.id.exit_area;
    public static final int gallery_bar =
            com.bridefen.android.screen.phone.resources.R.id.gallery_bar;
    public static final int item_image =
            com.bridefen.android.screen.phone.resources.R.id.item_image;
    public static final int item_text =
            com.bridefen.android.screen.phone.resources.R.id.item_text;
    public static final int list_panel =
            com.bridefen.android.screen.phone.resources.R.id.list_panel;
    public static final int menu_list =
            com.bridefen.android.screen.phone.resources.R.id.menu_list;
    public static final int message_text =
            com.bridefen.android.screen.phone.resources.R.id.message_text;
    public static final int option_button =
            com.bridefen.android.screen.phone.resources.R.id.option_button;
    public static final int page_gallery =
            com.bridefen.android.screen.phone.resources.R.id.page_gallery;
    public static final int page_label =
            com.bridefen.android.screen.phone.resources.R.id.page_label;
    public static final int page_seekbar =
            com.bridefen.android.screen.phone.resources.R.id.page_seekbar;
    public static final int picker_grid =
            com.bridefen.android.screen.phone.resources.R.id.picker_grid;
    public static final int share_button =
            com.bridefen.android.screen.phone.resources.R.id.share_button;
    public static final int toggle_button =
            com.bridefen.android.screen.phone.resources.R.id.toggle_button;
    /**
     * DrawableIds.readerBackground has the same name but reads R.drawable.reader_background. Both
     * point at a resource called reader_background, but the two fields hold ids of different
     * resource types.
     */
    public static final int readerBackground =
            com.bridefen.android.screen.phone.resources.R.color.reader_background;
}
