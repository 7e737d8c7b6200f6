/*
 * Lists attribute resource ids as static int constants under short letter names. ab and ap are
 * assigned in a static initializer rather than inline. The values do not follow name order, but
 * each of the 73 fields holds a distinct value, and together they cover every integer from
 * 2130771968 to 2130772040 exactly once.
 */
package com.bridefen.android.pad.test;

public final class AttrIds {
    public static final int A = 2130772030;
    public static final int B = 2130772029;
    public static final int C = 2130772039;
    public static final int D = 2130772023;
    public static final int E = 2130772025;
    public static final int F = 2130772032;
    public static final int G = 2130772024;
    public static final int H = 2130772036;
    public static final int I = 2130772026;
    public static final int J = 2130772031;
    public static final int K = 2130772022;
    public static final int L = 2130772037;
    public static final int M = 2130772035;
    public static final int N = 2130772027;
    public static final int O = 2130772033;
    public static final int P = 2130771994;
    public static final int Q = 2130772007;
    /**
     * Because this field is named R, a bare R inside AttrIds means this int and not a resources
     * class. Any code added here must write an R class with its full package name.
     */
    public static final int R = 2130771989;
    public static final int S = 2130771981;
    public static final int T = 2130771980;
    public static final int U = 2130771976;
    public static final int V = 2130771977;
    public static final int W = 2130771995;
    public static final int X = 2130771996;
    public static final int Y = 2130771990;
    public static final int Z = 2130772020;
    public static final int a = 2130771971;
    public static final int aa = 2130772021;
    public static final int ab;
    public static final int ac = 2130772019;
    public static final int ad = 2130772017;
    public static final int ae = 2130772016;
    public static final int af = 2130772014;
    public static final int ag = 2130772018;
    public static final int ah = 2130772008;
    public static final int ai = 2130772009;
    public static final int aj = 2130771974;
    public static final int ak = 2130771975;
    public static final int al = 2130772015;
    public static final int am = 2130771991;
    public static final int an = 2130771969;
    public static final int ao = 2130771970;
    public static final int ap;
    public static final int aq = 2130771983;
    public static final int ar = 2130771984;
    public static final int as = 2130771986;
    public static final int at = 2130771985;
    public static final int au = 2130771987;
    public static final int b = 2130771973;
    public static final int c = 2130771972;
    public static final int d = 2130771988;
    public static final int e = 2130771999;
    public static final int f = 2130771979;
    public static final int g = 2130772011;
    public static final int h = 2130771978;
    public static final int i = 2130772012;
    public static final int j = 2130772010;
    public static final int k = 2130771992;
    public static final int l = 2130772000;
    public static final int m = 2130772003;
    public static final int n = 2130772002;
    public static final int o = 2130772004;
    public static final int p = 2130772001;
    public static final int q = 2130772005;
    public static final int r = 2130771998;
    public static final int s = 2130772006;
    public static final int t = 2130771997;
    /**
     * u holds the lowest value, 2130771968, and z holds the highest, 2130772040. The difference is
     * 72, which gives 73 slots for 73 fields, so any new id here would either fall outside that
     * range or repeat an existing value.
     */
    public static final int u = 2130771968;
    public static final int v = 2130771993;
    public static final int w = 2130772038;
    public static final int x = 2130772034;
    public static final int y = 2130772028;
    public static final int z = 2130772040;

    static {
        // ab and ap are blank finals, so they are not compile-time constants. Callers read them
        // from this class at run time, after this block has run, and they can't be used as switch
        // case labels. Each needs exactly one assignment here, or javac rejects the class.
        ab = 2130772013;
        ap = 2130771982;
    }
}
