/*
 * Maps drawable resource ids to static int constants. The letter-named fields hold literal values;
 * some are set inline and some in the static initializer. If their names are ordered a to z, A to
 * Z, then aa to az, aA to aZ, and so on through dL, each value is one greater than the one before.
 * The named fields that follow the static block sit outside that sequence and read from the
 * resources library's R. share_icon_1 to share_icon_7 pair by number with StringIds.share_label_1
 * to share_label_7.
 */
package com.bridefen.android.pad.test;

/**
 * The class contains only static int fields and a static initializer, so nothing here needs an
 * instance; it is final, so it can't be extended.
 */
public final class DrawableIds {
    /**
     * Worked example: A comes after the 26 lowercase single letters, so it is index 26 and holds
     * 2130837504 + 26 = 2130837530. Z is index 51 and holds 2130837555.
     */
    public static final int A = 2130837530;
    public static final int B = 2130837531;
    public static final int C = 2130837532;
    public static final int D = 2130837533;
    public static final int E = 2130837534;
    public static final int F = 2130837535;
    public static final int G = 2130837536;
    public static final int H = 2130837537;
    public static final int I = 2130837538;
    public static final int J = 2130837539;
    public static final int K = 2130837540;
    public static final int L = 2130837541;
    /**
     * M through Q are blank finals that the static block fills with 2130837542 to 2130837546,
     * continuing the run after L = 2130837541. Because they are not constants, they are read from
     * this class at run time instead of being copied into callers.
     */
    public static final int M;
    public static final int N;
    public static final int O;
    public static final int P;
    public static final int Q;
    /**
     * Because a field is named R, a bare R in this class means this int, so writing R.drawable
     * here would not compile. That is why the named fields below spell out
     * com.bridefen.android.screen.phone.resources.R in full.
     */
    public static final int R = 2130837547;
    public static final int S = 2130837548;
    public static final int T = 2130837549;
    public static final int U = 2130837550;
    /**
     * V is the one gap between U and Z that the static block fills. It gets 2130837551 there, so
     * the run from U = 2130837550 to W = 2130837552 stays unbroken.
     */
    public static final int V;
    public static final int W = 2130837552;
    public static final int X = 2130837553;
    public static final int Y = 2130837554;
    public static final int Z = 2130837555;
    /**
     * a holds the base of the sequence, 2130837504, which is the lowest letter-field value. b, c
     * and d come next; they are blank finals set to 2130837505, 2130837506 and 2130837507 in the
     * static block.
     */
    public static final int a = 2130837504;
    /**
     * The source lists aA before aa, but by value the lowercase pairs come first. az holds
     * 2130837581, aA follows at 2130837582, and the run continues to aZ at 2130837607.
     */
    public static final int aA = 2130837582;
    public static final int aB = 2130837583;
    public static final int aC = 2130837584;
    public static final int aD = 2130837585;
    public static final int aE = 2130837586;
    public static final int aF = 2130837587;
    public static final int aG = 2130837588;
    public static final int aH = 2130837589;
    public static final int aI = 2130837590;
    public static final int aJ = 2130837591;
    public static final int aK = 2130837592;
    public static final int aL = 2130837593;
    public static final int aM = 2130837594;
    public static final int aN = 2130837595;
    public static final int aO = 2130837596;
    public static final int aP = 2130837597;
    public static final int aQ = 2130837598;
    public static final int aR = 2130837599;
    public static final int aS = 2130837600;
    public static final int aT = 2130837601;
    public static final int aU = 2130837602;
    public static final int aV = 2130837603;
    /**
     * aW and aZ are blank finals set to 2130837604 and 2130837607 in the static block. aZ ends the
     * a-prefixed run, and ba, at 2130837608, starts the b run.
     */
    public static final int aW;
    public static final int aX = 2130837605;
    public static final int aY = 2130837606;
    public static final int aZ;
    public static final int aa;
    public static final int ab;
    public static final int ac;
    public static final int ad = 2130837559;
    public static final int ae = 2130837560;
    public static final int af = 2130837561;
    public static final int ag = 2130837562;
    public static final int ah = 2130837563;
    public static final int ai = 2130837564;
    public static final int aj = 2130837565;
    public static final int ak = 2130837566;
    public static final int al = 2130837567;
    public static final int am = 2130837568;
    public static final int an = 2130837569;
    public static final int ao = 2130837570;
    public static final int ap = 2130837571;
    public static final int aq = 2130837572;
    public static final int ar = 2130837573;
    public static final int as = 2130837574;
    public static final int at = 2130837575;
    public static final int au = 2130837576;
    public static final int av = 2130837577;
    public static final int aw = 2130837578;
    public static final int ax;
    public static final int ay = 2130837580;
    public static final int az;
    public static final int b;
    /**
     * bA holds 2130837634, one above bz. The uppercase b pairs continue to bZ at 2130837659, and
     * ca then takes 2130837660.
     */
    public static final int bA;
    public static final int bB = 2130837635;
    public static final int bC = 2130837636;
    public static final int bD = 2130837637;
    public static final int bE = 2130837638;
    public static final int bF = 2130837639;
    public static final int bG = 2130837640;
    public static final int bH = 2130837641;
    public static final int bI = 2130837642;
    public static final int bJ = 2130837643;
    public static final int bK = 2130837644;
    public static final int bL = 2130837645;
    public static final int bM = 2130837646;
    public static final int bN = 2130837647;
    public static final int bO = 2130837648;
    public static final int bP = 2130837649;
    public static final int bQ = 2130837650;
    public static final int bR = 2130837651;
    public static final int bS = 2130837652;
    public static final int bT = 2130837653;
    public static final int bU = 2130837654;
    public static final int bV = 2130837655;
    public static final int bW = 2130837656;
    public static final int bX = 2130837657;
    public static final int bY = 2130837658;
    public static final int bZ = 2130837659;
    /**
     * ba, be, bf, bn and bx to bz are set in the static block, but each value still matches its
     * place in the run. For example, be and bf take 2130837612 and 2130837613, between bd and bg.
     */
    public static final int ba;
    public static final int bb = 2130837609;
    public static final int bc = 2130837610;
    public static final int bd = 2130837611;
    public static final int be;
    public static final int bf;
    public static final int bg = 2130837614;
    public static final int bh = 2130837615;
    public static final int bi = 2130837616;
    public static final int bj = 2130837617;
    public static final int bk = 2130837618;
    public static final int bl = 2130837619;
    public static final int bm = 2130837620;
    public static final int bn;
    public static final int bo = 2130837622;
    public static final int bp = 2130837623;
    public static final int bq = 2130837624;
    public static final int br = 2130837625;
    public static final int bs = 2130837626;
    public static final int bt = 2130837627;
    public static final int bu = 2130837628;
    public static final int bv = 2130837629;
    public static final int bw = 2130837630;
    public static final int bx;
    public static final int by;
    public static final int bz;
    public static final int c;
    public static final int cA = 2130837686;
    public static final int cB = 2130837687;
    public static final int cC = 2130837688;
    public static final int cD = 2130837689;
    public static final int cE = 2130837690;
    public static final int cF = 2130837691;
    public static final int cG = 2130837692;
    public static final int cH = 2130837693;
    public static final int cI = 2130837694;
    public static final int cJ = 2130837695;
    public static final int cK = 2130837696;
    public static final int cL = 2130837697;
    public static final int cM = 2130837698;
    public static final int cN = 2130837699;
    public static final int cO = 2130837700;
    public static final int cP = 2130837701;
    public static final int cQ = 2130837702;
    public static final int cR = 2130837703;
    public static final int cS = 2130837704;
    public static final int cT = 2130837705;
    public static final int cU = 2130837706;
    public static final int cV = 2130837707;
    public static final int cW = 2130837708;
    public static final int cX = 2130837709;
    public static final int cY = 2130837710;
    public static final int cZ = 2130837711;
    public static final int ca = 2130837660;
    public static final int cb = 2130837661;
    public static final int cc = 2130837662;
    public static final int cd = 2130837663;
    public static final int ce = 2130837664;
    public static final int cf = 2130837665;
    public static final int cg = 2130837666;
    public static final int ch = 2130837667;
    public static final int ci = 2130837668;
    public static final int cj = 2130837669;
    public static final int ck = 2130837670;
    public static final int cl = 2130837671;
    public static final int cm = 2130837672;
    public static final int cn = 2130837673;
    /**
     * co, cq, cr and cu are blank finals set to 2130837674, 2130837676, 2130837677 and 2130837680.
     * These values fill the gaps between cn, cp, cs, ct and cv.
     */
    public static final int co;
    public static final int cp = 2130837675;
    public static final int cq;
    public static final int cr;
    public static final int cs = 2130837678;
    public static final int ct = 2130837679;
    public static final int cu;
    public static final int cv = 2130837681;
    public static final int cw = 2130837682;
    public static final int cx = 2130837683;
    public static final int cy = 2130837684;
    public static final int cz = 2130837685;
    public static final int d;
    /**
     * The d run is the only short one: after da to dz come only dA to dL, and dL, at 2130837749,
     * is the highest letter value. Counting from a at 2130837504, that gives 246 consecutive
     * values for 246 letter fields.
     */
    public static final int dA;
    public static final int dB;
    public static final int dC = 2130837740;
    public static final int dD = 2130837741;
    public static final int dE = 2130837742;
    public static final int dF = 2130837743;
    public static final int dG = 2130837744;
    public static final int dH = 2130837745;
    public static final int dI = 2130837746;
    public static final int dJ = 2130837747;
    public static final int dK = 2130837748;
    public static final int dL;
    public static final int da = 2130837712;
    public static final int db = 2130837713;
    /**
     * dc and dd get 2130837714 and 2130837715 from the static block, which places them between db
     * and de.
     */
    public static final int dc;
    public static final int dd;
    public static final int de = 2130837716;
    public static final int df = 2130837717;
    public static final int dg = 2130837718;
    public static final int dh = 2130837719;
    public static final int di = 2130837720;
    public static final int dj = 2130837721;
    public static final int dk = 2130837722;
    public static final int dl = 2130837723;
    public static final int dm = 2130837724;
    public static final int dn = 2130837725;
    /**
     * doId takes the do slot, 2130837726, between dn and dp. do is a Java keyword and can't be
     * used as a field name, so this slot is called doId but keeps its place in the numbering.
     */
    public static final int doId = 2130837726;
    public static final int dp = 2130837727;
    public static final int dq = 2130837728;
    public static final int dr = 2130837729;
    public static final int ds = 2130837730;
    public static final int dt = 2130837731;
    public static final int du = 2130837732;
    public static final int dv = 2130837733;
    public static final int dw = 2130837734;
    public static final int dx = 2130837735;
    public static final int dy = 2130837736;
    public static final int dz = 2130837737;
    public static final int e = 2130837508;
    public static final int f = 2130837509;
    public static final int g = 2130837510;
    public static final int h = 2130837511;
    public static final int i = 2130837512;
    public static final int j = 2130837513;
    public static final int k = 2130837514;
    public static final int l = 2130837515;
    public static final int m = 2130837516;
    public static final int n = 2130837517;
    public static final int o = 2130837518;
    public static final int p = 2130837519;
    public static final int q = 2130837520;
    public static final int r = 2130837521;
    public static final int s = 2130837522;
    public static final int t = 2130837523;
    public static final int u = 2130837524;
    public static final int v = 2130837525;
    public static final int w = 2130837526;
    public static final int x = 2130837527;
    public static final int y = 2130837528;
    public static final int z = 2130837529;

    static {
        // Each blank final declared above gets its single assignment here, and javac rejects a
        // blank final that is missed or assigned twice. The block runs once, when the class is
        // first initialized, before any of these fields can be read. The values set here follow
        // the same sequence, so each field keeps the number of its place in the run.
        M = 2130837542;
        N = 2130837543;
        O = 2130837544;
        P = 2130837545;
        Q = 2130837546;
        V = 2130837551;
        aW = 2130837604;
        aZ = 2130837607;
        aa = 2130837556;
        ab = 2130837557;
        ac = 2130837558;
        ax = 2130837579;
        az = 2130837581;
        b = 2130837505;
        bA = 2130837634;
        ba = 2130837608;
        be = 2130837612;
        bf = 2130837613;
        bn = 2130837621;
        bx = 2130837631;
        by = 2130837632;
        bz = 2130837633;
        c = 2130837506;
        co = 2130837674;
        cq = 2130837676;
        cr = 2130837677;
        cu = 2130837680;
        d = 2130837507;
        dA = 2130837738;
        dB = 2130837739;
        dL = 2130837749;
        dc = 2130837714;
        dd = 2130837715;
    }

    // Named ids read by the reader and paper code, valued from R. handle_fade is an animation.
    public static final int auth_button_bg =
            com.bridefen.android.screen.phone.resources.R.drawable.auth_button_bg;
    /**
     * backDisabled and backEnabled, forwardDisabled and forwardEnabled, and closeNormal and
     * closePressed come in pairs backed by trade_-prefixed drawables. Field names here often
     * differ from the resource names; for example, horizontalMode reads mode_horizontal. To trace
     * a resource, search by its R name.
     */
    public static final int backDisabled =
            com.bridefen.android.screen.phone.resources.R.drawable.trade_back_disabled;
    public static final int backEnabled =
            com.bridefen.android.screen.phone.resources.R.drawable.trade_back_enabled;
    public static final int closeNormal =
            com.bridefen.android.screen.phone.resources.R.drawable.trade_close_normal;
    public static final int closePressed =
            com.bridefen.android.screen.phone.resources.R.drawable.trade_close_pressed;
    public static final int default_image =
            com.bridefen.android.screen.phone.resources.R.drawable.default_image;
    public static final int displayModeOther =
            com.bridefen.android.screen.phone.resources.R.drawable.display_mode_other;
    public static final int displayModeZero =
            com.bridefen.android.screen.phone.resources.R.drawable.display_mode_zero;
    public static final int forwardDisabled =
            com.bridefen.android.screen.phone.resources.R.drawable.trade_forward_disabled;
    public static final int forwardEnabled =
            com.bridefen.android.screen.phone.resources.R.drawable.trade_forward_enabled;
    /**
     * handle_collapsed and handle_expanded are separate drawables. handle_fade, two fields further
     * on, is the only named entry here that does not come from R.drawable.
     */
    public static final int handle_collapsed =
            com.bridefen.android.screen.phone.resources.R.drawable.handle_collapsed;
    public static final int handle_expanded =
            com.bridefen.android.screen.phone.resources.R.drawable.handle_expanded;
    public static final int handle_fade =
            com.bridefen.android.screen.phone.resources.R.anim.handle_fade;
    public static final int help_button_bg =
            com.bridefen.android.screen.phone.resources.R.drawable.help_button_bg;
    public static final int horizontalMode =
            com.bridefen.android.screen.phone.resources.R.drawable.mode_horizontal;
    public static final int hotspotIndicator =
            com.bridefen.android.screen.phone.resources.R.drawable.hotspot_indicator;
    /**
     * The landscape and portrait link backgrounds are separate drawables, as are thumb_background
     * and thumb_background_landscape further down.
     */
    public static final int linkBackgroundLandscape =
            com.bridefen.android.screen.phone.resources.R.drawable.link_background_landscape;
    public static final int linkBackgroundPortrait =
            com.bridefen.android.screen.phone.resources.R.drawable.link_background_portrait;
    public static final int menu_button_bg =
            com.bridefen.android.screen.phone.resources.R.drawable.menu_button_bg;
    public static final int menu_item_selector =
            com.bridefen.android.screen.phone.resources.R.drawable.menu_item_selector;
    /**
     * ViewIds has a field with the same name that reads a colour from R.color. If both classes'
     * members are statically imported, a bare readerBackground is ambiguous and won't compile, so
     * qualify it with the class name.
     */
    public static final int readerBackground =
            com.bridefen.android.screen.phone.resources.R.drawable.reader_background;
    public static final int select_handle =
            com.bridefen.android.screen.phone.resources.R.drawable.select_handle;
    public static final int share_button_bg =
            com.bridefen.android.screen.phone.resources.R.drawable.share_button_bg;
    /**
     * share_icon_1 to share_icon_7 match StringIds.share_label_1 to share_label_7 by number: at
     * each index, the icon resource name and the label resource name refer to the same service.
     * The two sets must keep the same numbering to stay matched.
     */
    public static final int share_icon_1 =
            com.bridefen.android.screen.phone.resources.R.drawable.setting_sina_icon;
    public static final int share_icon_2 =
            com.bridefen.android.screen.phone.resources.R.drawable.setting_tencent_icon;
    public static final int share_icon_3 =
            com.bridefen.android.screen.phone.resources.R.drawable.setting_renren_icon;
    public static final int share_icon_4 =
            com.bridefen.android.screen.phone.resources.R.drawable.setting_mail_icon;
    public static final int share_icon_5 =
            com.bridefen.android.screen.phone.resources.R.drawable.setting_weixin_icon;
    public static final int share_icon_6 =
            com.bridefen.android.screen.phone.resources.R.drawable.setting_facebook_icon;
    public static final int share_icon_7 =
            com.bridefen.android.screen.phone.resources.R.drawable.setting_twitter_icon;
    public static final int thumb_background =
            com.bridefen.android.screen.phone.resources.R.drawable.thumb_background;
    public static final int thumb_background_landscape =
            com.bridefen.android.screen.phone.resources.R.drawable.thumb_background_landscape;
    public static final int thumbnailPlaceholder =
            com.bridefen.android.screen.phone.resources.R.drawable.thumbnail_placeholder;
    public static final int verticalMode =
            com.bridefen.android.screen.phone.resources.R.drawable.mode_vertical;
    public static final int video_play =
            com.bridefen.android.screen.phone.resources.R.drawable.video_play;
}
