/*
 * Maps field names to int ids so other code can read them as ResourceIds.x. Most short-named
 * fields hold a hex literal. The rest are blank finals that the static block assigns once each.
 * The descriptively named fields at the end copy entries from the string table of the R class in
 * com.bridefen.android.screen.phone.resources, apart from pageSize and refreshPageSize. The class
 * has no methods and keeps no state beyond these finals, so correctness rests on each field
 * holding the value its readers expect.
 */
package com.bridefen.android.pad.test;

/**
 * Declared final, and every member is static, so callers go through the class name and never need
 * an instance. The hex literals written here run from 0x7f050000 (am) to 0x7f0502f0 (ed).
 * Literal-valued fields are constant variables under Java rules, so a caller compiled against this
 * class holds a copy of the number; changing a literal means recompiling every class that reads
 * it.
 */
public final class ResourceIds {
	  /**
	   * a and b take the adjacent values 0x7f0502c7 and 0x7f0502c8. The run goes on further down
	   * in nh, nv, ns and nt, which hold 0x7f0502c9 to 0x7f0502cc, so these six ids are
	   * consecutive even though they are declared far apart.
	   */
	  public static final int a = 0x7f0502c7;
	  public static final int b = 0x7f0502c8;
	  /**
	   * c through i have no initializer and get their values in the static block. c, f, g, h and i
	   * together take 0x7f05014a to 0x7f05014e, with i lowest and h highest. e takes 0x7f050151
	   * and d takes 0x7f0501db. None of them can serve as a switch case label, because only
	   * constant variables may appear there.
	   */
	  public static final int c;
	  public static final int d;
	  public static final int e;
	  public static final int f;
	  public static final int g;
	  public static final int h;
	  public static final int i;
	  /**
	   * j sits at 0x7f0501e2, one above nb (0x7f0501e1) and one below cr (0x7f0501e3). Its
	   * neighbours in value are spread across lines far from this one.
	   */
	  public static final int j = 0x7f0501e2;
	  /**
	   * These are assigned in the static block. l and m get 0x7f0501dc and 0x7f0501dd, which
	   * continue directly from d (0x7f0501db). k gets 0x7f05016d, one above aq (0x7f05016c).
	   */
	  public static final int k;
	  public static final int l;
	  public static final int m;
	  /**
	   * n through w are ten fields that cover 0x7f0502bd to 0x7f0502c6 once each, in shuffled
	   * order. n is the lowest and v the highest. Worked check: s = n + 1, q = n + 2, u = n + 3,
	   * and v = n + 9. Alphabetical order of the names therefore says nothing about the order of
	   * the values.
	   */
	  public static final int n = 0x7f0502bd;
	  public static final int o = 0x7f0502c5;
	  public static final int p = 0x7f0502c2;
	  public static final int q = 0x7f0502bf;
	  public static final int r = 0x7f0502c1;
	  public static final int s = 0x7f0502be;
	  public static final int t = 0x7f0502c4;
	  public static final int u = 0x7f0502c0;
	  public static final int v = 0x7f0502c6;
	  public static final int w = 0x7f0502c3;
	  /**
	   * x and C hold the adjacent values 0x7f050285 and 0x7f050286. y, z, A and B fill 0x7f0502a0
	   * to 0x7f0502a3, with B lowest and A highest. The fO to fR group picks up right after A, at
	   * 0x7f0502a4.
	   */
	  public static final int x = 0x7f050285;
	  public static final int y = 0x7f0502a2;
	  public static final int z = 0x7f0502a1;
	  public static final int A = 0x7f0502a3;
	  public static final int B = 0x7f0502a0;
	  public static final int C = 0x7f050286;
	  /**
	   * D, E, L, M and N cover 0x7f050013 to 0x7f050017: M is 0x13, L 0x14, E 0x15, D 0x16 and N
	   * 0x17. F, G and H below take only the even values 0x214, 0x216 and 0x218, while cz and cA
	   * hold the odd values between them.
	   */
	  public static final int D = 0x7f050016;
	  public static final int E = 0x7f050015;
	  public static final int F = 0x7f050214;
	  public static final int G = 0x7f050216;
	  public static final int H = 0x7f050218;
	  public static final int I = 0x7f05001d;
	  /**
	   * I, J and K are consecutive at 0x7f05001d to 0x7f05001f. Their low neighbours are cG (0x1c)
	   * and T (0x20).
	   */
	  public static final int J = 0x7f05001e;
	  public static final int K = 0x7f05001f;
	  public static final int L = 0x7f050014;
	  public static final int M = 0x7f050013;
	  public static final int N = 0x7f050017;
	  public static final int O = 0x7f05024d;
	  /**
	   * P and Q are blank finals set in the static block, to 0x7f050179 and 0x7f0501d9. P falls in
	   * a stretch where literal and block-assigned ids alternate, for example df, ez, P, dK, dJ
	   * from 0x177 to 0x17b.
	   */
	  public static final int P;
	  public static final int Q;
	  /**
	   * R is an ordinary int field and sits in the same scope as the code below. If R.string were
	   * ever written without the package prefix, the name R would resolve to this field rather
	   * than to the resources class, and compilation would fail. Every such reference in this
	   * class spells out the full package. R and S hold 0x7f0502ba and 0x7f0502bb, and fB
	   * continues at 0x7f0502bc.
	   */
	  public static final int R = 0x7f0502ba;
	  public static final int S = 0x7f0502bb;
	  /**
	   * T is the only block-assigned field whose value lies outside 0x7f050148 to 0x7f050200. Its
	   * value, 0x7f050020, sits between K (0x7f05001f) and cu (0x7f050021).
	   */
	  public static final int T;
	  /**
	   * U at 0x7f050172 follows aP (0x7f050171). V and W continue the F/cz/G/cA/H sequence at
	   * 0x7f050219 and 0x7f05021a, and mY and mX take the next two values.
	   */
	  public static final int U = 0x7f050172;
	  public static final int V = 0x7f050219;
	  public static final int W = 0x7f05021a;
	  /**
	   * X through ap are nineteen fields that cover 0x7f050000 to 0x7f050012 once each. am holds
	   * 0x7f050000, the lowest value in the class, followed by ao (0x01), ap (0x02), an (0x03), ag
	   * (0x04), and so on up to Z (0x12). The order of the values is unrelated to the order of the
	   * names.
	   */
	  public static final int X = 0x7f050007;
	  public static final int Y = 0x7f050008;
	  public static final int Z = 0x7f050012;
	  public static final int aa = 0x7f050011;
	  public static final int ab = 0x7f05000f;
	  public static final int ac = 0x7f050010;
	  public static final int ad = 0x7f05000e;
	  public static final int ae = 0x7f05000d;
	  public static final int af = 0x7f05000c;
	  public static final int ag = 0x7f050004;
	  public static final int ah = 0x7f05000a;
	  public static final int ai = 0x7f050005;
	  public static final int aj = 0x7f050006;
	  public static final int ak = 0x7f05000b;
	  public static final int al = 0x7f050009;
	  public static final int am = 0x7f050000;
	  public static final int an = 0x7f050003;
	  public static final int ao = 0x7f050001;
	  public static final int ap = 0x7f050002;
	  /**
	   * aq, ar and as are assigned in the static block to the descending values 0x7f05016c,
	   * 0x7f05016b and 0x7f05016a. They sit just below k (0x7f05016d).
	   */
	  public static final int aq;
	  public static final int ar;
	  public static final int as;
	  /**
	   * The fourteen literal fields from at to aI, skipping aF and aG, cover 0x7f05023f to
	   * 0x7f05024c once each. aE holds the lowest of these values and aC the highest. O
	   * (0x7f05024d) follows directly.
	   */
	  public static final int at = 0x7f050243;
	  public static final int au = 0x7f05024a;
	  public static final int av = 0x7f050249;
	  public static final int aw = 0x7f050248;
	  public static final int ax = 0x7f050240;
	  public static final int ay = 0x7f050247;
	  public static final int az = 0x7f050246;
	  public static final int aA = 0x7f050241;
	  public static final int aB = 0x7f05024b;
	  public static final int aC = 0x7f05024c;
	  public static final int aD = 0x7f050242;
	  public static final int aE = 0x7f05023f;
	  /**
	   * aF, aG and aJ are blank here. The static block gives them 0x7f050157, 0x7f050161 and
	   * 0x7f05015a, which are far from the literal at to aI group.
	   */
	  public static final int aF;
	  public static final int aG;
	  public static final int aH = 0x7f050245;
	  public static final int aI = 0x7f050244;
	  public static final int aJ;
	  /**
	   * aK to aO cover 0x7f050268 to 0x7f05026c, starting with aN. dd, then eB, eD and eC, then
	   * eX, then el to ev extend that stretch without a gap up to 0x7f05027c.
	   */
	  public static final int aK = 0x7f05026b;
	  public static final int aL = 0x7f05026c;
	  public static final int aM = 0x7f05026a;
	  public static final int aN = 0x7f050268;
	  public static final int aO = 0x7f050269;
	  public static final int aP = 0x7f050171;
	  /**
	   * aQ and aR hold 0x7f0501fe and 0x7f0501fd, in descending order. They fall among
	   * block-assigned neighbours such as ff (0x1fc) and no (0x1ff).
	   */
	  public static final int aQ = 0x7f0501fe;
	  public static final int aR = 0x7f0501fd;
	  /**
	   * aS through aZ are eight fields covering 0x7f050232 to 0x7f050239, starting with aV. eV
	   * (0x230) and eU (0x231) hold the two values just below.
	   */
	  public static final int aS = 0x7f050237;
	  public static final int aT = 0x7f050239;
	  public static final int aU = 0x7f050234;
	  public static final int aV = 0x7f050232;
	  public static final int aW = 0x7f050233;
	  public static final int aX = 0x7f050238;
	  public static final int aY = 0x7f050235;
	  public static final int aZ = 0x7f050236;
	  /**
	   * ba, bb, bc, be and bg are set in the static block to 0x169, 0x1d7, 0x1e4, 0x1be and 0x174
	   * above the shared 0x7f050000 base. bd at 0x7f0501bc sits between the block-assigned dk
	   * (0x1bb) and dN (0x1bd).
	   */
	  public static final int ba;
	  public static final int bb;
	  public static final int bc;
	  public static final int bd = 0x7f0501bc;
	  public static final int be;
	  public static final int bf = 0x7f05023b;
	  public static final int bg;
	  /**
	   * bh and bi take 0x7f0502d6 and 0x7f0502d5, so bi has the lower value although it comes
	   * later in the names.
	   */
	  public static final int bh = 0x7f0502d6;
	  public static final int bi = 0x7f0502d5;
	  /**
	   * bj to bv are thirteen blank finals that the static block sets to 0x7f0501ca through
	   * 0x7f0501d6, once each. bv is the lowest and bt the highest. bw is not part of that run; it
	   * gets 0x7f050153.
	   */
	  public static final int bj;
	  public static final int bk;
	  public static final int bl;
	  public static final int bm;
	  public static final int bn;
	  public static final int bo;
	  public static final int bp;
	  public static final int bq;
	  public static final int br;
	  public static final int bs;
	  public static final int bt;
	  public static final int bu;
	  public static final int bv;
	  public static final int bw;
	  public static final int bx = 0x7f0502b2;
	  /**
	   * by, bz and bF hold literal values, but most of their numeric neighbours do not. df
	   * (0x177), ez (0x178), P (0x179), dK (0x17a), dJ (0x17b) and dL (0x17f) are all assigned in
	   * the static block, while ft, bF and bz fill 0x17c to 0x17e.
	   */
	  public static final int by = 0x7f050176;
	  public static final int bz = 0x7f05017e;
	  /**
	   * bA to bE cover 0x7f050226 to 0x7f05022a, starting with bC. nq (0x225) sits just below
	   * them, and fu to fy continue from 0x22b.
	   */
	  public static final int bA = 0x7f050229;
	  public static final int bB = 0x7f05022a;
	  public static final int bC = 0x7f050226;
	  public static final int bD = 0x7f050227;
	  public static final int bE = 0x7f050228;
	  public static final int bF = 0x7f05017d;
	  public static final int bG = 0x7f05023c;
	  /**
	   * bH and bI are set in the static block to 0x7f05015d and 0x7f050155.
	   */
	  public static final int bH;
	  public static final int bI;
	  /**
	   * The literal fields from bJ to ch, apart from bT, are 24 ids spread over 0x7f05024e to
	   * 0x7f050267. fC and eT hold 0x257 and 0x258, and together they fill that span with no gap.
	   * cb is the lowest of the group and bU the highest.
	   */
	  public static final int bJ = 0x7f05025e;
	  public static final int bK = 0x7f05025f;
	  public static final int bL = 0x7f050251;
	  public static final int bM = 0x7f050252;
	  public static final int bN = 0x7f05025d;
	  public static final int bO = 0x7f050250;
	  public static final int bP = 0x7f050265;
	  public static final int bQ = 0x7f050262;
	  public static final int bR = 0x7f050264;
	  public static final int bS = 0x7f050261;
	  /**
	   * bT is the only field in the bJ to ch sequence that lies outside its span: 0x7f050202 sits
	   * between nc (0x201) and cO (0x203).
	   */
	  public static final int bT = 0x7f050202;
	  public static final int bU = 0x7f050267;
	  public static final int bV = 0x7f050253;
	  public static final int bW = 0x7f05024f;
	  public static final int bX = 0x7f050255;
	  public static final int bY = 0x7f050254;
	  public static final int bZ = 0x7f050260;
	  public static final int ca = 0x7f050266;
	  public static final int cb = 0x7f05024e;
	  public static final int cc = 0x7f05025a;
	  public static final int cd = 0x7f050256;
	  public static final int ce = 0x7f05025b;
	  public static final int cf = 0x7f05025c;
	  public static final int cg = 0x7f050259;
	  public static final int ch = 0x7f050263;
	  /**
	   * ci to cq are set in the static block. ci, cj, cl and cm fall between 0x7f0501ec and
	   * 0x7f0501f6. ck, cn, co, cp and cq fall between 0x7f050156 and 0x7f05016f.
	   */
	  public static final int ci;
	  public static final int cj;
	  public static final int ck;
	  public static final int cl;
	  public static final int cm;
	  public static final int cn;
	  public static final int co;
	  public static final int cp;
	  public static final int cq;
	  /**
	   * cr (0x1e3), cs and ct (0x2d9, 0x2da), cu (0x021) and cv (0x1de) are spread across distant
	   * parts of the id range, even though their names are adjacent.
	   */
	  public static final int cr = 0x7f0501e3;
	  public static final int cs = 0x7f0502d9;
	  public static final int ct = 0x7f0502da;
	  public static final int cu = 0x7f050021;
	  public static final int cv = 0x7f0501de;
	  public static final int cw;
	  /**
	   * The sixteen literal fields from cx to cR, leaving out cz, cA, cG, cH and cI, plus ew,
	   * cover 0x7f050203 to 0x7f050213 once each. cO is the lowest and cy the highest.
	   */
	  public static final int cx = 0x7f05020d;
	  public static final int cy = 0x7f050213;
	  public static final int cz = 0x7f050215;
	  public static final int cA = 0x7f050217;
	  public static final int cB = 0x7f050211;
	  public static final int cC = 0x7f05020e;
	  public static final int cD = 0x7f050208;
	  public static final int cE = 0x7f05020c;
	  public static final int cF = 0x7f05020a;
	  /**
	   * cG, cH and cI belong to the low run near 0x7f050000: cH is 0x18, cI is 0x19 and cG is
	   * 0x1c, with fV and fW holding 0x1a and 0x1b between them.
	   */
	  public static final int cG = 0x7f05001c;
	  public static final int cH = 0x7f050018;
	  public static final int cI = 0x7f050019;
	  public static final int cJ = 0x7f050205;
	  public static final int cK = 0x7f05020f;
	  public static final int cL = 0x7f050206;
	  public static final int cM = 0x7f050209;
	  public static final int cN = 0x7f050210;
	  public static final int cO = 0x7f050203;
	  public static final int cP = 0x7f050207;
	  public static final int cQ = 0x7f050212;
	  public static final int cR = 0x7f05020b;
	  /**
	   * cS, cU and cV are assigned in the static block, to 0x1da, 0x152 and 0x162. cT at
	   * 0x7f05023d sits between bG (0x23c) and eI (0x23e).
	   */
	  public static final int cS;
	  public static final int cT = 0x7f05023d;
	  public static final int cU;
	  public static final int cV;
	  /**
	   * cW to da cover 0x7f050288 to 0x7f05028c, starting with da. eO (0x28d) is next, and the gb
	   * to gs group starts at 0x28e.
	   */
	  public static final int cW = 0x7f05028b;
	  public static final int cX = 0x7f05028c;
	  public static final int cY = 0x7f050289;
	  public static final int cZ = 0x7f05028a;
	  public static final int da = 0x7f050288;
	  /**
	   * db (0x022) sits in the low run right after cu. dd (0x26d), de (0x175) and dg (0x15f) are
	   * literals, while dc and df take 0x159 and 0x177 in the static block.
	   */
	  public static final int db = 0x7f050022;
	  public static final int dc;
	  public static final int dd = 0x7f05026d;
	  public static final int de = 0x7f050175;
	  public static final int df;
	  public static final int dg = 0x7f05015f;
	  /**
	   * dh and di hold 0x7f0502b5 and 0x7f0502b9. They alternate in value with dD, dG, dH, dI and
	   * fX.
	   */
	  public static final int dh = 0x7f0502b5;
	  public static final int di = 0x7f0502b9;
	  /**
	   * The 22 fields from dj to dF that have no initializer get 0x7f0501a6 to 0x7f0501bb in the
	   * static block, once each, starting with dv and ending with dk. do__2 is one of them and
	   * takes 0x7f0501ac.
	   */
	  public static final int dj;
	  public static final int dk;
	  public static final int dl;
	  public static final int dm;
	  public static final int dn;
	  public static final int do__2;
	  public static final int dp;
	  public static final int dq;
	  public static final int dr;
	  public static final int ds;
	  public static final int dt;
	  public static final int du;
	  public static final int dv;
	  public static final int dw;
	  public static final int dx;
	  public static final int dy;
	  public static final int dz;
	  public static final int dA;
	  public static final int dB;
	  public static final int dC;
	  /**
	   * dD, dG, dH and dI, together with dh, fill 0x7f0502b3 to 0x7f0502b7: dH is 0x2b3, dG 0x2b4,
	   * dh 0x2b5, dD 0x2b6 and dI 0x2b7.
	   */
	  public static final int dD = 0x7f0502b6;
	  public static final int dE;
	  public static final int dF;
	  public static final int dG = 0x7f0502b4;
	  public static final int dH = 0x7f0502b3;
	  public static final int dI = 0x7f0502b7;
	  /**
	   * dJ, dK, dL, dN and dO are block-assigned. dM at 0x7f0502d0 follows fY (0x2cf) and precedes
	   * eJ (0x2d1).
	   */
	  public static final int dJ;
	  public static final int dK;
	  public static final int dL;
	  public static final int dM = 0x7f0502d0;
	  public static final int dN;
	  public static final int dO;
	  /**
	   * dP through ek are 22 fields covering 0x7f0502db to 0x7f0502f0 once each. ei is the lowest.
	   * ed holds 0x7f0502f0, and no other hex value written in this class is larger.
	   */
	  public static final int dP = 0x7f0502ec;
	  public static final int dQ = 0x7f0502e3;
	  public static final int dR = 0x7f0502ee;
	  public static final int dS = 0x7f0502e4;
	  public static final int dT = 0x7f0502e5;
	  public static final int dU = 0x7f0502e7;
	  public static final int dV = 0x7f0502e8;
	  public static final int dW = 0x7f0502de;
	  public static final int dX = 0x7f0502df;
	  public static final int dY = 0x7f0502e0;
	  public static final int dZ = 0x7f0502e1;
	  public static final int ea = 0x7f0502ef;
	  public static final int eb = 0x7f0502e6;
	  public static final int ec = 0x7f0502dd;
	  public static final int ed = 0x7f0502f0;
	  public static final int ee = 0x7f0502ea;
	  public static final int ef = 0x7f0502e9;
	  public static final int eg = 0x7f0502eb;
	  public static final int eh = 0x7f0502ed;
	  public static final int ei = 0x7f0502db;
	  public static final int ej = 0x7f0502dc;
	  public static final int ek = 0x7f0502e2;
	  /**
	   * el to ev are eleven fields covering 0x7f050272 to 0x7f05027c, starting with ep and ending
	   * with et.
	   */
	  public static final int el = 0x7f050279;
	  public static final int em = 0x7f05027a;
	  public static final int en = 0x7f050276;
	  public static final int eo = 0x7f05027b;
	  public static final int ep = 0x7f050272;
	  public static final int eq = 0x7f050274;
	  public static final int er = 0x7f050273;
	  public static final int es = 0x7f050275;
	  public static final int et = 0x7f05027c;
	  public static final int eu = 0x7f050278;
	  public static final int ev = 0x7f050277;
	  /**
	   * ew (0x7f050204) belongs to the cO to cy block, one above cO and one below cJ.
	   */
	  public static final int ew = 0x7f050204;
	  /**
	   * ex, ez and eA are block-assigned. ey at 0x7f0501df sits between cv (0x1de) and nd (0x1e0).
	   */
	  public static final int ex;
	  public static final int ey = 0x7f0501df;
	  public static final int ez;
	  public static final int eA;
	  /**
	   * eB, eC and eD hold 0x26e, 0x270 and 0x26f. eD therefore falls between eB and eC in value,
	   * so their name order and value order differ.
	   */
	  public static final int eB = 0x7f05026e;
	  public static final int eC = 0x7f050270;
	  public static final int eD = 0x7f05026f;
	  public static final int eE;
	  /**
	   * eF and eG hold 0x2d8 and 0x2d7. eJ, eL and eK hold 0x2d1, 0x2d2 and 0x2d3, and eP follows
	   * at 0x2d4. eH (0x164) and eI (0x23e) sit elsewhere in the range.
	   */
	  public static final int eF = 0x7f0502d8;
	  public static final int eG = 0x7f0502d7;
	  public static final int eH = 0x7f050164;
	  public static final int eI = 0x7f05023e;
	  public static final int eJ = 0x7f0502d1;
	  public static final int eK = 0x7f0502d3;
	  public static final int eL = 0x7f0502d2;
	  /**
	   * eM, eN, eQ and eR get 0x1f1, 0x149, 0x1f2 and 0x1eb in the static block.
	   */
	  public static final int eM;
	  public static final int eN;
	  public static final int eO = 0x7f05028d;
	  public static final int eP = 0x7f0502d4;
	  public static final int eQ;
	  public static final int eR;
	  /**
	   * eT (0x258) lies inside the bJ to ch span. eU and eV sit just below aV. eW (0x18c) falls
	   * among the block-assigned gU, gV and gW.
	   */
	  public static final int eS = 0x7f050287;
	  public static final int eT = 0x7f050258;
	  public static final int eU = 0x7f050231;
	  public static final int eV = 0x7f050230;
	  public static final int eW = 0x7f05018c;
	  public static final int eX = 0x7f050271;
	  /**
	   * The eight literal fields from eY to fg, excluding ff, cover 0x7f05027d to 0x7f050284,
	   * starting with fa. ff is block-assigned to 0x7f0501fc.
	   */
	  public static final int eY = 0x7f050280;
	  public static final int eZ = 0x7f05027e;
	  public static final int fa = 0x7f05027d;
	  public static final int fb = 0x7f050283;
	  public static final int fc = 0x7f050281;
	  public static final int fd = 0x7f05027f;
	  public static final int fe = 0x7f050284;
	  public static final int ff;
	  public static final int fg = 0x7f050282;
	  public static final int fh;
	  /**
	   * The eight literal fields from fi to fq, excluding fk, cover 0x7f05021d to 0x7f050224,
	   * starting with fo. fk is block-assigned to 0x7f05015b.
	   */
	  public static final int fi = 0x7f050220;
	  public static final int fj = 0x7f050223;
	  public static final int fk;
	  public static final int fl = 0x7f05021f;
	  public static final int fm = 0x7f050221;
	  public static final int fn = 0x7f05021e;
	  public static final int fo = 0x7f05021d;
	  public static final int fp = 0x7f050224;
	  public static final int fq = 0x7f050222;
	  public static final int fr;
	  public static final int fs;
	  public static final int ft = 0x7f05017c;
	  /**
	   * fu, fw, fx, fv and fy fill 0x7f05022b to 0x7f05022f in that order. This means fv comes
	   * after fx in value.
	   */
	  public static final int fu = 0x7f05022b;
	  public static final int fv = 0x7f05022e;
	  public static final int fw = 0x7f05022c;
	  public static final int fx = 0x7f05022d;
	  public static final int fy = 0x7f05022f;
	  public static final int fz;
	  public static final int fA;
	  public static final int fB = 0x7f0502bc;
	  public static final int fC = 0x7f050257;
	  public static final int fD;
	  public static final int fE;
	  public static final int fF = 0x7f05023a;
	  public static final int fG = 0x7f050023;
	  /**
	   * fH to fR are eleven fields covering 0x7f0502a4 to 0x7f0502ae, starting with fO and ending
	   * with fI.
	   */
	  public static final int fH = 0x7f0502ab;
	  public static final int fI = 0x7f0502ae;
	  public static final int fJ = 0x7f0502a9;
	  public static final int fK = 0x7f0502ac;
	  public static final int fL = 0x7f0502ad;
	  public static final int fM = 0x7f0502aa;
	  public static final int fN = 0x7f0502a8;
	  public static final int fO = 0x7f0502a4;
	  public static final int fP = 0x7f0502a7;
	  public static final int fQ = 0x7f0502a6;
	  public static final int fR = 0x7f0502a5;
	  public static final int fS;
	  public static final int fT;
	  public static final int fU;
	  /**
	   * fV and fW hold 0x1a and 0x1b in the low run. fX is 0x2b8. fY, fZ and ga run down from
	   * 0x2cf to 0x2cd.
	   */
	  public static final int fV = 0x7f05001a;
	  public static final int fW = 0x7f05001b;
	  public static final int fX = 0x7f0502b8;
	  public static final int fY = 0x7f0502cf;
	  public static final int fZ = 0x7f0502ce;
	  public static final int ga = 0x7f0502cd;
	  /**
	   * gb to gs are eighteen fields covering 0x7f05028e to 0x7f05029f once each. gf is the lowest
	   * and gd the highest.
	   */
	  public static final int gb = 0x7f050295;
	  public static final int gc = 0x7f050293;
	  public static final int gd = 0x7f05029f;
	  public static final int ge = 0x7f05029e;
	  public static final int gf = 0x7f05028e;
	  public static final int gg = 0x7f050290;
	  public static final int gh = 0x7f05028f;
	  public static final int gi = 0x7f050294;
	  public static final int gj = 0x7f050291;
	  public static final int gk = 0x7f050296;
	  public static final int gl = 0x7f05029b;
	  public static final int gm = 0x7f05029a;
	  public static final int gn = 0x7f05029d;
	  public static final int go = 0x7f05029c;
	  public static final int gp = 0x7f050299;
	  public static final int gq = 0x7f050298;
	  public static final int gr = 0x7f050297;
	  public static final int gs = 0x7f050292;
	  /**
	   * In the gt to hn stretch, literals and blank finals alternate. The literals are gu, gw, gy
	   * to gD, gG, gM to gO, gQ, gX, gY, hg and hh. All other fields here are set in the static
	   * block to values between 0x7f050180 and 0x7f0501c7.
	   */
	  public static final int gt;
	  public static final int gu = 0x7f0501c8;
	  public static final int gv;
	  public static final int gw = 0x7f050183;
	  public static final int gx;
	  /**
	   * gy to gD fill 0x7f050192 to 0x7f050197, starting with gz. hh at 0x198 continues directly
	   * after gD.
	   */
	  public static final int gy = 0x7f050194;
	  public static final int gz = 0x7f050192;
	  public static final int gA = 0x7f050193;
	  public static final int gB = 0x7f050195;
	  public static final int gC = 0x7f050196;
	  public static final int gD = 0x7f050197;
	  public static final int gE;
	  public static final int gF;
	  public static final int gG = 0x7f0501a5;
	  public static final int gH;
	  public static final int gI;
	  public static final int gJ;
	  public static final int gK;
	  public static final int gL;
	  public static final int gM = 0x7f0501c2;
	  public static final int gN = 0x7f0501c3;
	  /**
	   * gO, gM and gN hold 0x1c1, 0x1c2 and 0x1c3. The block-assigned gH, gI, gJ and gT continue
	   * from 0x1c4 to 0x1c7, and then come gu (0x1c8) and gY (0x1c9).
	   */
	  public static final int gO = 0x7f0501c1;
	  public static final int gP;
	  public static final int gQ = 0x7f050184;
	  public static final int gR;
	  public static final int gS;
	  public static final int gT;
	  public static final int gU;
	  public static final int gV;
	  public static final int gW;
	  public static final int gX = 0x7f0501a3;
	  public static final int gY = 0x7f0501c9;
	  public static final int gZ;
	  public static final int ha;
	  public static final int hb;
	  public static final int hc;
	  public static final int hd;
	  public static final int he;
	  public static final int hf;
	  public static final int hg = 0x7f0501a4;
	  public static final int hh = 0x7f050198;
	  public static final int hi;
	  public static final int hj;
	  public static final int hk;
	  public static final int hl;
	  public static final int hm;
	  public static final int hn;
	  /**
	   * ho to hy sit in the low run: hy is 0x30, hu to ho span 0x34 to 0x3a, and hx, hw, hv
	   * descend from 0x3c to 0x3e. iU, iV, iW and iT fill the gaps.
	   */
	  public static final int ho = 0x7f05003a;
	  public static final int hp = 0x7f050038;
	  public static final int hq = 0x7f050039;
	  public static final int hr = 0x7f050036;
	  public static final int hs = 0x7f050037;
	  public static final int ht = 0x7f050035;
	  public static final int hu = 0x7f050034;
	  public static final int hv = 0x7f05003e;
	  public static final int hw = 0x7f05003d;
	  public static final int hx = 0x7f05003c;
	  public static final int hy = 0x7f050030;
	  /**
	   * hz to hE fill 0x7f05012c to 0x7f050131. hA is declared second but holds the highest value.
	   */
	  public static final int hz = 0x7f05012c;
	  public static final int hA = 0x7f050131;
	  public static final int hB = 0x7f05012d;
	  public static final int hC = 0x7f05012e;
	  public static final int hD = 0x7f05012f;
	  public static final int hE = 0x7f050130;
	  /**
	   * hF to iu are 42 fields whose values rise by exactly one per declaration, from 0x7f050102
	   * to 0x7f05012b. As a worked check, iu = hF + 41. This run continues directly from mJ
	   * (0x7f050101), so the whole stretch from iX through mJ and then hF through iu is one run of
	   * ids that rises by one each step, apart from kh.
	   */
	  public static final int hF = 0x7f050102;
	  public static final int hG = 0x7f050103;
	  public static final int hH = 0x7f050104;
	  public static final int hI = 0x7f050105;
	  public static final int hJ = 0x7f050106;
	  public static final int hK = 0x7f050107;
	  public static final int hL = 0x7f050108;
	  public static final int hM = 0x7f050109;
	  public static final int hN = 0x7f05010a;
	  public static final int hO = 0x7f05010b;
	  public static final int hP = 0x7f05010c;
	  public static final int hQ = 0x7f05010d;
	  public static final int hR = 0x7f05010e;
	  public static final int hS = 0x7f05010f;
	  public static final int hT = 0x7f050110;
	  public static final int hU = 0x7f050111;
	  public static final int hV = 0x7f050112;
	  public static final int hW = 0x7f050113;
	  public static final int hX = 0x7f050114;
	  public static final int hY = 0x7f050115;
	  public static final int hZ = 0x7f050116;
	  public static final int ia = 0x7f050117;
	  public static final int ib = 0x7f050118;
	  public static final int ic = 0x7f050119;
	  public static final int id = 0x7f05011a;
	  public static final int ie = 0x7f05011b;
	  public static final int if__2 = 0x7f05011c;
	  public static final int ig = 0x7f05011d;
	  public static final int ih = 0x7f05011e;
	  public static final int ii = 0x7f05011f;
	  public static final int ij = 0x7f050120;
	  public static final int ik = 0x7f050121;
	  public static final int il = 0x7f050122;
	  public static final int im = 0x7f050123;
	  public static final int in = 0x7f050124;
	  public static final int io = 0x7f050125;
	  public static final int ip = 0x7f050126;
	  public static final int iq = 0x7f050127;
	  public static final int ir = 0x7f050128;
	  public static final int is = 0x7f050129;
	  public static final int it = 0x7f05012a;
	  public static final int iu = 0x7f05012b;
	  /**
	   * iv to iP are 21 fields covering 0x7f050132 to 0x7f050146 once each. iG is the lowest, so
	   * the group continues right after hA (0x131). mT at 0x147 continues after iP.
	   */
	  public static final int iv = 0x7f050138;
	  public static final int iw = 0x7f050140;
	  public static final int ix = 0x7f050141;
	  public static final int iy = 0x7f050142;
	  public static final int iz = 0x7f050143;
	  public static final int iA = 0x7f050139;
	  public static final int iB = 0x7f05013a;
	  public static final int iC = 0x7f05013b;
	  public static final int iD = 0x7f05013c;
	  public static final int iE = 0x7f050144;
	  public static final int iF = 0x7f05013d;
	  public static final int iG = 0x7f050132;
	  public static final int iH = 0x7f050133;
	  public static final int iI = 0x7f050134;
	  public static final int iJ = 0x7f050135;
	  public static final int iK = 0x7f05013e;
	  public static final int iL = 0x7f05013f;
	  public static final int iM = 0x7f050136;
	  public static final int iN = 0x7f050137;
	  public static final int iO = 0x7f050145;
	  public static final int iP = 0x7f050146;
	  /**
	   * iQ, iR and iS fill 0x2c to 0x2e. iT is 0x3b. iU, iV and iW fill 0x31 to 0x33. All of these
	   * sit in the low run that starts at 0x7f050000.
	   */
	  public static final int iQ = 0x7f05002c;
	  public static final int iR = 0x7f05002d;
	  public static final int iS = 0x7f05002e;
	  public static final int iT = 0x7f05003b;
	  public static final int iU = 0x7f050031;
	  public static final int iV = 0x7f050032;
	  public static final int iW = 0x7f050033;
	  /**
	   * From iX onward, each field is one above the previous, from 0x7f05003f up to mJ at
	   * 0x7f050101, a span of 195 values. The one exception is kh. As a worked check, ja = 0x42
	   * and jz = 0x42 + 25 = 0x5b.
	   */
	  public static final int iX = 0x7f05003f;
	  public static final int iY = 0x7f050040;
	  public static final int iZ = 0x7f050041;
	  public static final int ja = 0x7f050042;
	  public static final int jb = 0x7f050043;
	  public static final int jc = 0x7f050044;
	  public static final int jd = 0x7f050045;
	  public static final int je = 0x7f050046;
	  public static final int jf = 0x7f050047;
	  public static final int jg = 0x7f050048;
	  public static final int jh = 0x7f050049;
	  public static final int ji = 0x7f05004a;
	  public static final int jj = 0x7f05004b;
	  public static final int jk = 0x7f05004c;
	  public static final int jl = 0x7f05004d;
	  public static final int jm = 0x7f05004e;
	  public static final int jn = 0x7f05004f;
	  public static final int jo = 0x7f050050;
	  public static final int jp = 0x7f050051;
	  public static final int jq = 0x7f050052;
	  public static final int jr = 0x7f050053;
	  public static final int js = 0x7f050054;
	  public static final int jt = 0x7f050055;
	  public static final int ju = 0x7f050056;
	  public static final int jv = 0x7f050057;
	  public static final int jw = 0x7f050058;
	  public static final int jx = 0x7f050059;
	  public static final int jy = 0x7f05005a;
	  public static final int jz = 0x7f05005b;
	  public static final int jA = 0x7f05005c;
	  public static final int jB = 0x7f05005d;
	  public static final int jC = 0x7f05005e;
	  public static final int jD = 0x7f05005f;
	  public static final int jE = 0x7f050060;
	  public static final int jF = 0x7f050061;
	  public static final int jG = 0x7f050062;
	  public static final int jH = 0x7f050063;
	  public static final int jI = 0x7f050064;
	  public static final int jJ = 0x7f050065;
	  public static final int jK = 0x7f050066;
	  public static final int jL = 0x7f050067;
	  public static final int jM = 0x7f050068;
	  public static final int jN = 0x7f050069;
	  public static final int jO = 0x7f05006a;
	  public static final int jP = 0x7f05006b;
	  public static final int jQ = 0x7f05006c;
	  public static final int jR = 0x7f05006d;
	  public static final int jS = 0x7f05006e;
	  public static final int jT = 0x7f05006f;
	  public static final int jU = 0x7f050070;
	  public static final int jV = 0x7f050071;
	  public static final int jW = 0x7f050072;
	  public static final int jX = 0x7f050073;
	  public static final int jY = 0x7f050074;
	  public static final int jZ = 0x7f050075;
	  public static final int ka = 0x7f050076;
	  public static final int kb = 0x7f050077;
	  public static final int kc = 0x7f050078;
	  public static final int kd = 0x7f050079;
	  public static final int ke = 0x7f05007a;
	  public static final int kf = 0x7f05007b;
	  public static final int kg = 0x7f05007c;
	  /**
	   * kh breaks the step-by-one order. It holds 0x7f050082 although it follows kg (0x7c), so by
	   * value it belongs between km (0x81) and kn (0x83). Inserting or removing a field near here
	   * without keeping each value shifts nothing else, because every value is written out.
	   */
	  public static final int kh = 0x7f050082;
	  public static final int ki = 0x7f05007d;
	  public static final int kj = 0x7f05007e;
	  public static final int kk = 0x7f05007f;
	  public static final int kl = 0x7f050080;
	  public static final int km = 0x7f050081;
	  public static final int kn = 0x7f050083;
	  public static final int ko = 0x7f050084;
	  public static final int kp = 0x7f050085;
	  public static final int kq = 0x7f050086;
	  public static final int kr = 0x7f050087;
	  public static final int ks = 0x7f050088;
	  public static final int kt = 0x7f050089;
	  public static final int ku = 0x7f05008a;
	  public static final int kv = 0x7f05008b;
	  public static final int kw = 0x7f05008c;
	  public static final int kx = 0x7f05008d;
	  public static final int ky = 0x7f05008e;
	  public static final int kz = 0x7f05008f;
	  public static final int kA = 0x7f050090;
	  public static final int kB = 0x7f050091;
	  public static final int kC = 0x7f050092;
	  public static final int kD = 0x7f050093;
	  public static final int kE = 0x7f050094;
	  public static final int kF = 0x7f050095;
	  public static final int kG = 0x7f050096;
	  public static final int kH = 0x7f050097;
	  public static final int kI = 0x7f050098;
	  public static final int kJ = 0x7f050099;
	  public static final int kK = 0x7f05009a;
	  public static final int kL = 0x7f05009b;
	  public static final int kM = 0x7f05009c;
	  public static final int kN = 0x7f05009d;
	  public static final int kO = 0x7f05009e;
	  public static final int kP = 0x7f05009f;
	  public static final int kQ = 0x7f0500a0;
	  public static final int kR = 0x7f0500a1;
	  public static final int kS = 0x7f0500a2;
	  public static final int kT = 0x7f0500a3;
	  public static final int kU = 0x7f0500a4;
	  public static final int kV = 0x7f0500a5;
	  public static final int kW = 0x7f0500a6;
	  public static final int kX = 0x7f0500a7;
	  public static final int kY = 0x7f0500a8;
	  public static final int kZ = 0x7f0500a9;
	  public static final int la = 0x7f0500aa;
	  public static final int lb = 0x7f0500ab;
	  public static final int lc = 0x7f0500ac;
	  public static final int ld = 0x7f0500ad;
	  public static final int le = 0x7f0500ae;
	  public static final int lf = 0x7f0500af;
	  public static final int lg = 0x7f0500b0;
	  public static final int lh = 0x7f0500b1;
	  public static final int li = 0x7f0500b2;
	  public static final int lj = 0x7f0500b3;
	  public static final int lk = 0x7f0500b4;
	  public static final int ll = 0x7f0500b5;
	  public static final int lm = 0x7f0500b6;
	  public static final int ln = 0x7f0500b7;
	  public static final int lo = 0x7f0500b8;
	  public static final int lp = 0x7f0500b9;
	  public static final int lq = 0x7f0500ba;
	  public static final int lr = 0x7f0500bb;
	  public static final int ls = 0x7f0500bc;
	  public static final int lt = 0x7f0500bd;
	  public static final int lu = 0x7f0500be;
	  public static final int lv = 0x7f0500bf;
	  public static final int lw = 0x7f0500c0;
	  public static final int lx = 0x7f0500c1;
	  public static final int ly = 0x7f0500c2;
	  public static final int lz = 0x7f0500c3;
	  public static final int lA = 0x7f0500c4;
	  public static final int lB = 0x7f0500c5;
	  public static final int lC = 0x7f0500c6;
	  public static final int lD = 0x7f0500c7;
	  public static final int lE = 0x7f0500c8;
	  public static final int lF = 0x7f0500c9;
	  public static final int lG = 0x7f0500ca;
	  public static final int lH = 0x7f0500cb;
	  public static final int lI = 0x7f0500cc;
	  public static final int lJ = 0x7f0500cd;
	  public static final int lK = 0x7f0500ce;
	  public static final int lL = 0x7f0500cf;
	  public static final int lM = 0x7f0500d0;
	  public static final int lN = 0x7f0500d1;
	  public static final int lO = 0x7f0500d2;
	  public static final int lP = 0x7f0500d3;
	  public static final int lQ = 0x7f0500d4;
	  public static final int lR = 0x7f0500d5;
	  public static final int lS = 0x7f0500d6;
	  public static final int lT = 0x7f0500d7;
	  public static final int lU = 0x7f0500d8;
	  public static final int lV = 0x7f0500d9;
	  public static final int lW = 0x7f0500da;
	  public static final int lX = 0x7f0500db;
	  public static final int lY = 0x7f0500dc;
	  public static final int lZ = 0x7f0500dd;
	  public static final int ma = 0x7f0500de;
	  public static final int mb = 0x7f0500df;
	  public static final int mc = 0x7f0500e0;
	  public static final int md = 0x7f0500e1;
	  public static final int me = 0x7f0500e2;
	  public static final int mf = 0x7f0500e3;
	  public static final int mg = 0x7f0500e4;
	  public static final int mh = 0x7f0500e5;
	  public static final int mi = 0x7f0500e6;
	  public static final int mj = 0x7f0500e7;
	  public static final int mk = 0x7f0500e8;
	  public static final int ml = 0x7f0500e9;
	  public static final int mm = 0x7f0500ea;
	  public static final int mn = 0x7f0500eb;
	  public static final int mo = 0x7f0500ec;
	  public static final int mp = 0x7f0500ed;
	  public static final int mq = 0x7f0500ee;
	  public static final int mr = 0x7f0500ef;
	  public static final int ms = 0x7f0500f0;
	  public static final int mt = 0x7f0500f1;
	  public static final int mu = 0x7f0500f2;
	  public static final int mv = 0x7f0500f3;
	  public static final int mw = 0x7f0500f4;
	  public static final int mx = 0x7f0500f5;
	  public static final int my = 0x7f0500f6;
	  public static final int mz = 0x7f0500f7;
	  public static final int mA = 0x7f0500f8;
	  public static final int mB = 0x7f0500f9;
	  public static final int mC = 0x7f0500fa;
	  public static final int mD = 0x7f0500fb;
	  public static final int mE = 0x7f0500fc;
	  public static final int mF = 0x7f0500fd;
	  public static final int mG = 0x7f0500fe;
	  public static final int mH = 0x7f0500ff;
	  public static final int mI = 0x7f050100;
	  public static final int mJ = 0x7f050101;
	  /**
	   * mN to mR hold 0x24 to 0x28, mK to mM hold 0x29 to 0x2b, and mS holds 0x2f. mT (0x147) is
	   * the exception and follows iP.
	   */
	  public static final int mK = 0x7f050029;
	  public static final int mL = 0x7f05002a;
	  public static final int mM = 0x7f05002b;
	  public static final int mN = 0x7f050024;
	  public static final int mO = 0x7f050025;
	  public static final int mP = 0x7f050026;
	  public static final int mQ = 0x7f050027;
	  public static final int mR = 0x7f050028;
	  public static final int mS = 0x7f05002f;
	  public static final int mT = 0x7f050147;
	  /**
	   * mU, mV and mW run down from 0x2b1 to 0x2af. mX and mY hold 0x21c and 0x21b. mZ is assigned
	   * 0x7f050173 in the static block.
	   */
	  public static final int mU = 0x7f0502b1;
	  public static final int mV = 0x7f0502b0;
	  public static final int mW = 0x7f0502af;
	  public static final int mX = 0x7f05021c;
	  public static final int mY = 0x7f05021b;
	  public static final int mZ;
	  /**
	   * The n-prefixed fields are spread widely: ne is 0x15e, na 0x1c0, nd and nb 0x1e0 and 0x1e1,
	   * nf 0x1e5, nn and nm 0x1f9 and 0x1fa, nc 0x201, nq 0x225, and nh, nv, ns and nt 0x2c9 to
	   * 0x2cc.
	   */
	  public static final int na = 0x7f0501c0;
	  public static final int nb = 0x7f0501e1;
	  public static final int nc = 0x7f050201;
	  public static final int nd = 0x7f0501e0;
	  public static final int ne = 0x7f05015e;
	  public static final int nf = 0x7f0501e5;
	  public static final int ng;
	  public static final int nh = 0x7f0502c9;
	  public static final int ni;
	  public static final int nj;
	  public static final int nk;
	  public static final int nl;
	  public static final int nm = 0x7f0501fa;
	  public static final int nn = 0x7f0501f9;
	  public static final int no;
	  public static final int np;
	  public static final int nq = 0x7f050225;
	  public static final int nr;
	  public static final int ns = 0x7f0502cb;
	  public static final int nt = 0x7f0502cc;
	  public static final int nu;
	  public static final int nv = 0x7f0502ca;
	  public static final int nw;
	  public static final int nx;
	  public static final int ny;

	  // Assigned at class initialization, so these are not compile-time constants.
	  static {
	    // Each blank final declared above must be assigned exactly once here, or the class does
	    // not compile, so adding a field without an initializer means adding its line to this
	    // block. Reading any of these fields from another class starts initialization of
	    // ResourceIds, which runs the field initializers and this block in textual order.
	    c = 0x7f05014b;
	    d = 0x7f0501db;
	    e = 0x7f050151;
	    f = 0x7f05014d;
	    g = 0x7f05014c;
	    h = 0x7f05014e;
	    i = 0x7f05014a;
	    k = 0x7f05016d;
	    l = 0x7f0501dc;
	    m = 0x7f0501dd;
	    P = 0x7f050179;
	    Q = 0x7f0501d9;
	    // T's value sits in the low run, between K and cu. Every other value assigned in this
	    // block is between 0x7f050148 and 0x7f050200.
	    T = 0x7f050020;
	    aq = 0x7f05016c;
	    ar = 0x7f05016b;
	    as = 0x7f05016a;
	    // aF and aJ fall among c, e, f, g, h, i and the other block-assigned ids between
	    // 0x7f050148 and 0x7f050160.
	    aF = 0x7f050157;
	    aG = 0x7f050161;
	    aJ = 0x7f05015a;
	    ba = 0x7f050169;
	    bb = 0x7f0501d7;
	    bc = 0x7f0501e4;
	    be = 0x7f0501be;
	    bg = 0x7f050174;
	    // These thirteen lines give bj to bv the values 0x1ca to 0x1d6. bb (0x1d7), cw (0x1d8), Q
	    // (0x1d9), cS (0x1da) and d (0x1db) continue the run later in this block.
	    bj = 0x7f0501d3;
	    bk = 0x7f0501cd;
	    bl = 0x7f0501d1;
	    bm = 0x7f0501d2;
	    bn = 0x7f0501d4;
	    bo = 0x7f0501d5;
	    bp = 0x7f0501d0;
	    bq = 0x7f0501ce;
	    br = 0x7f0501cc;
	    bs = 0x7f0501cf;
	    bt = 0x7f0501d6;
	    bu = 0x7f0501cb;
	    bv = 0x7f0501ca;
	    bw = 0x7f050153;
	    bH = 0x7f05015d;
	    bI = 0x7f050155;
	    ci = 0x7f0501f6;
	    cj = 0x7f0501ef;
	    ck = 0x7f05016f;
	    cl = 0x7f0501f3;
	    cm = 0x7f0501ec;
	    cn = 0x7f050165;
	    co = 0x7f050156;
	    cp = 0x7f05015c;
	    cq = 0x7f050158;
	    cw = 0x7f0501d8;
	    cS = 0x7f0501da;
	    cU = 0x7f050152;
	    cV = 0x7f050162;
	    dc = 0x7f050159;
	    df = 0x7f050177;
	    // Together these 22 assignments fill 0x7f0501a6 to 0x7f0501bb with no gap or repeat. dF is
	    // assigned last but holds 0x1b3, not the top value.
	    dj = 0x7f0501b6;
	    dk = 0x7f0501bb;
	    dl = 0x7f0501b1;
	    dm = 0x7f0501ad;
	    dn = 0x7f0501b4;
	    do__2 = 0x7f0501ac;
	    dp = 0x7f0501aa;
	    dq = 0x7f0501a9;
	    dr = 0x7f0501b9;
	    ds = 0x7f0501ab;
	    dt = 0x7f0501ae;
	    du = 0x7f0501a8;
	    dv = 0x7f0501a6;
	    dw = 0x7f0501b0;
	    dx = 0x7f0501b7;
	    dy = 0x7f0501b8;
	    dz = 0x7f0501b5;
	    dA = 0x7f0501b2;
	    dB = 0x7f0501ba;
	    dC = 0x7f0501a7;
	    dE = 0x7f0501af;
	    dF = 0x7f0501b3;
	    dJ = 0x7f05017b;
	    dK = 0x7f05017a;
	    dL = 0x7f05017f;
	    dN = 0x7f0501bd;
	    dO = 0x7f050166;
	    ex = 0x7f05014f;
	    ez = 0x7f050178;
	    eA = 0x7f050154;
	    // eE holds 0x7f050148, the lowest value assigned in this block apart from T. eN, i, c, g,
	    // f, h, ex and fS follow it at 0x149 to 0x150.
	    eE = 0x7f050148;
	    eM = 0x7f0501f1;
	    eN = 0x7f050149;
	    eQ = 0x7f0501f2;
	    eR = 0x7f0501eb;
	    ff = 0x7f0501fc;
	    fh = 0x7f0501f7;
	    fk = 0x7f05015b;
	    fr = 0x7f050170;
	    fs = 0x7f0501f0;
	    fz = 0x7f05016e;
	    fA = 0x7f050163;
	    fD = 0x7f050167;
	    fE = 0x7f050168;
	    fS = 0x7f050150;
	    fT = 0x7f0501f4;
	    fU = 0x7f0501ed;
	    // gt to gW and ha to hn fill most of 0x7f050180 to 0x7f0501a2. The literals gw, gQ, eW, gz
	    // to gD and hh occupy the remaining slots.
	    gt = 0x7f05018f;
	    gv = 0x7f050180;
	    gx = 0x7f050185;
	    gE = 0x7f050190;
	    gF = 0x7f050199;
	    gH = 0x7f0501c4;
	    gI = 0x7f0501c5;
	    gJ = 0x7f0501c6;
	    gK = 0x7f050182;
	    gL = 0x7f050181;
	    gP = 0x7f050160;
	    gR = 0x7f050191;
	    gS = 0x7f05019a;
	    gT = 0x7f0501c7;
	    gU = 0x7f05018b;
	    gV = 0x7f05018d;
	    gW = 0x7f05018e;
	    gZ = 0x7f0501a2;
	    ha = 0x7f05019e;
	    hb = 0x7f05019c;
	    hc = 0x7f05019d;
	    hd = 0x7f0501a0;
	    he = 0x7f05019f;
	    hf = 0x7f0501a1;
	    hi = 0x7f05019b;
	    hj = 0x7f05018a;
	    hk = 0x7f050189;
	    hl = 0x7f050186;
	    hm = 0x7f050187;
	    hn = 0x7f050188;
	    mZ = 0x7f050173;
	    ng = 0x7f0501e7;
	    ni = 0x7f0501e6;
	    nj = 0x7f0501ea;
	    // nk gets 0x7f050200, the highest value assigned in this block. no (0x1ff) and np (0x1fb)
	    // sit just below it.
	    nk = 0x7f050200;
	    nl = 0x7f0501f8;
	    no = 0x7f0501ff;
	    np = 0x7f0501fb;
	    nr = 0x7f0501e9;
	    nu = 0x7f0501e8;
	    nw = 0x7f0501f5;
	    nx = 0x7f0501ee;
	    // ny takes 0x7f0501bf, between be (0x1be) and the literal na (0x1c0).
	    ny = 0x7f0501bf;
	  }

	  // Named ids read by the reader and paper code, valued from R; pageSize and refreshPageSize
	  // are item counts.
	  public static final int adControl =
	          com.bridefen.android.screen.phone.resources.R.string.ADContorl;
	  /**
	   * appCode, app_id, configTitle and exitTitle all take R.string.app_code. Any change to that
	   * string entry therefore reaches all four names.
	   */
	  public static final int appCode =
	          com.bridefen.android.screen.phone.resources.R.string.app_code;
	  public static final int app_id = com.bridefen.android.screen.phone.resources.R.string.app_code;
	  public static final int app_name =
	          com.bridefen.android.screen.phone.resources.R.string.app_name;
	  public static final int app_not_installed =
	          com.bridefen.android.screen.phone.resources.R.string.app_not_installed;
	  public static final int authorize =
	          com.bridefen.android.screen.phone.resources.R.string.authorize;
	  public static final int authorized =
	          com.bridefen.android.screen.phone.resources.R.string.authorized;
	  public static final int autoScroll =
	          com.bridefen.android.screen.phone.resources.R.string.auto_scroll;
	  public static final int bookKey =
	          com.bridefen.android.screen.phone.resources.R.string.book_key;
	  public static final int bookOpenFailed =
	          com.bridefen.android.screen.phone.resources.R.string.book_open_failed;
	  public static final int bookPath =
	          com.bridefen.android.screen.phone.resources.R.string.book_path;
	  public static final int bookmarkEnabled =
	          com.bridefen.android.screen.phone.resources.R.string.bookmark_enabled;
	  public static final int bottomMenu =
	          com.bridefen.android.screen.phone.resources.R.string.bottom_menu;
	  public static final int cacheDirectory =
	          com.bridefen.android.screen.phone.resources.R.string.web_encoding;
	  public static final int command_author =
	          com.bridefen.android.screen.phone.resources.R.string.command_author;
	  public static final int command_body =
	          com.bridefen.android.screen.phone.resources.R.string.command_body;
	  public static final int command_comment =
	          com.bridefen.android.screen.phone.resources.R.string.command_comment;
	  public static final int command_date =
	          com.bridefen.android.screen.phone.resources.R.string.command_date;
	  public static final int command_function =
	          com.bridefen.android.screen.phone.resources.R.string.command_function;
	  public static final int command_image =
	          com.bridefen.android.screen.phone.resources.R.string.command_image;
	  public static final int command_link =
	          com.bridefen.android.screen.phone.resources.R.string.command_link;
	  public static final int command_none =
	          com.bridefen.android.screen.phone.resources.R.string.command_none;
	  public static final int command_share =
	          com.bridefen.android.screen.phone.resources.R.string.command_share;
	  public static final int command_summary =
	          com.bridefen.android.screen.phone.resources.R.string.command_summary;
	  public static final int command_title =
	          com.bridefen.android.screen.phone.resources.R.string.command_title;
	  public static final int command_weibo =
	          com.bridefen.android.screen.phone.resources.R.string.command_weibo;
	  public static final int command_weixin =
	          com.bridefen.android.screen.phone.resources.R.string.command_weixin;
	  public static final int commentEmpty =
	          com.bridefen.android.screen.phone.resources.R.string.comment_empty;
	  public static final int comments_title =
	          com.bridefen.android.screen.phone.resources.R.string.comments_title;
	  public static final int configClient =
	          com.bridefen.android.screen.phone.resources.R.string.Client_Type;
	  /**
	   * configHost and exitMessage share R.string.channel_code. Likewise configClient and exitTip
	   * share Client_Type, configPlatform and exitCancelButton share lang, configSource and
	   * exitAction share Version_Num, and configVersion and exitCode share channel_level.
	   */
	  public static final int configHost =
	          com.bridefen.android.screen.phone.resources.R.string.channel_code;
	  public static final int configPlatform =
	          com.bridefen.android.screen.phone.resources.R.string.lang;
	  public static final int configSource =
	          com.bridefen.android.screen.phone.resources.R.string.Version_Num;
	  public static final int configTitle =
	          com.bridefen.android.screen.phone.resources.R.string.app_code;
	  public static final int configVersion =
	          com.bridefen.android.screen.phone.resources.R.string.channel_level;
	  public static final int copied_to_clipboard =
	          com.bridefen.android.screen.phone.resources.R.string.copied_to_clipboard;
	  public static final int copyRightPage =
	          com.bridefen.android.screen.phone.resources.R.string.CopyRight_Page;
	  public static final int dataDirectory =
	          com.bridefen.android.screen.phone.resources.R.string.web_mime_type;
	  public static final int defaultChannel =
	          com.bridefen.android.screen.phone.resources.R.string.default_channel;
	  public static final int defaultTitle =
	          com.bridefen.android.screen.phone.resources.R.string.default_title;
	  public static final int displayMode =
	          com.bridefen.android.screen.phone.resources.R.string.display_mode_value;
	  public static final int doneLabel =
	          com.bridefen.android.screen.phone.resources.R.string.done_label;
	  public static final int editLabel =
	          com.bridefen.android.screen.phone.resources.R.string.edit_label;
	  public static final int email_invalid =
	          com.bridefen.android.screen.phone.resources.R.string.email_invalid;
	  public static final int empty_content_warning =
	          com.bridefen.android.screen.phone.resources.R.string.empty_content_warning;
	  public static final int end_page_title =
	          com.bridefen.android.screen.phone.resources.R.string.end_page_title;
	  /**
	   * Each errorCodeN from 401 to 503 refers to the string whose name ends in the same number.
	   * For example, errorCode404 maps to net_info_no_content_404. errorCode1 maps to the string
	   * ending in _1. errorCode0, errorCode2 and errorCodeMinus1 map to error_done,
	   * connection_failed and error_cancelled.
	   */
	  public static final int errorCode0 =
	          com.bridefen.android.screen.phone.resources.R.string.error_done;
	  public static final int errorCode1 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_not_available_1;
	  public static final int errorCode2 =
	          com.bridefen.android.screen.phone.resources.R.string.connection_failed;
	  public static final int errorCode401 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_no_registration_401;
	  public static final int errorCode402 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_no_order_402;
	  public static final int errorCode403 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_no_userID_403;
	  public static final int errorCode404 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_no_content_404;
	  public static final int errorCode405 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_illegal_access_405;
	  public static final int errorCode410 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_no_username_410;
	  public static final int errorCode411 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_userpassword_error_411;
	  public static final int errorCode412 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_password_userID_error_412;
	  public static final int errorCode413 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_have_user_413;
	  public static final int errorCode416 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_range_error_416;
	  public static final int errorCode418 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_x_bridefen_agent_418;
	  public static final int errorCode419 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_max_download_419;
	  public static final int errorCode420 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_r_login_420;
	  public static final int errorCode421 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_fast_421;
	  public static final int errorCode422 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_pwd_input_error_422;
	  public static final int errorCode423 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_pwd_input_null_423;
	  public static final int errorCode424 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_no_thirdbind_424;
	  public static final int errorCode500 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_server_error_500;
	  public static final int errorCode503 =
	          com.bridefen.android.screen.phone.resources.R.string.net_info_forbidden_503;
	  public static final int errorCodeMinus1 =
	          com.bridefen.android.screen.phone.resources.R.string.error_cancelled;
	  public static final int exitAction =
	          com.bridefen.android.screen.phone.resources.R.string.Version_Num;
	  /**
	   * exitButton takes R.string.http_prefix, which no other field in this class uses.
	   */
	  public static final int exitButton =
	          com.bridefen.android.screen.phone.resources.R.string.http_prefix;
	  public static final int exitCancelButton =
	          com.bridefen.android.screen.phone.resources.R.string.lang;
	  public static final int exitCode =
	          com.bridefen.android.screen.phone.resources.R.string.channel_level;
	  public static final int exitMessage =
	          com.bridefen.android.screen.phone.resources.R.string.channel_code;
	  public static final int exitTip =
	          com.bridefen.android.screen.phone.resources.R.string.Client_Type;
	  public static final int exitTitle =
	          com.bridefen.android.screen.phone.resources.R.string.app_code;
	  public static final int extraPageTitle =
	          com.bridefen.android.screen.phone.resources.R.string.extra_page_title;
	  public static final int favoriteTitle =
	          com.bridefen.android.screen.phone.resources.R.string.favorite_title;
	  public static final int favorite_saved =
	          com.bridefen.android.screen.phone.resources.R.string.favorite_saved;
	  public static final int firstAppearMenu =
	          com.bridefen.android.screen.phone.resources.R.string.first_appear_menu;
	  public static final int firstPageTip =
	          com.bridefen.android.screen.phone.resources.R.string.first_page_tip;
	  public static final int footerHintNormal =
	          com.bridefen.android.screen.phone.resources.R.string.footer_hint_normal;
	  public static final int footerHintReady =
	          com.bridefen.android.screen.phone.resources.R.string.footer_hint_ready;
	  public static final int fullScreen =
	          com.bridefen.android.screen.phone.resources.R.string.full_screen;
	  public static final int headerHintNormal =
	          com.bridefen.android.screen.phone.resources.R.string.header_hint_normal;
	  public static final int headerHintReady =
	          com.bridefen.android.screen.phone.resources.R.string.header_hint_ready;
	  public static final int hintLoading =
	          com.bridefen.android.screen.phone.resources.R.string.hint_loading;
	  public static final int imageZoomOut =
	          com.bridefen.android.screen.phone.resources.R.string.Image_Zoom_Out;
	  public static final int j2me_mall =
	          com.bridefen.android.screen.phone.resources.R.string.mall_url;
	  public static final int lastPageTip =
	          com.bridefen.android.screen.phone.resources.R.string.last_page_tip;
	  /**
	   * linkRedirectPrefix and linkRedirectUrl hold the same id, from link_redirect_url. Both
	   * names give the same string.
	   */
	  public static final int linkRedirectPrefix =
	          com.bridefen.android.screen.phone.resources.R.string.link_redirect_url;
	  public static final int linkRedirectUrl =
	          com.bridefen.android.screen.phone.resources.R.string.link_redirect_url;
	  public static final int loadFailed =
	          com.bridefen.android.screen.phone.resources.R.string.load_failed;
	  public static final int loadFailedMessage =
	          com.bridefen.android.screen.phone.resources.R.string.load_failed_message;
	  public static final int logControl =
	          com.bridefen.android.screen.phone.resources.R.string.MyLogContorl;
	  public static final int logPath =
	          com.bridefen.android.screen.phone.resources.R.string.log_path;
	  public static final int login = com.bridefen.android.screen.phone.resources.R.string.login;
	  public static final int login_input_empty =
	          com.bridefen.android.screen.phone.resources.R.string.login_input_empty;
	  public static final int login_success =
	          com.bridefen.android.screen.phone.resources.R.string.login_success;
	  public static final int menuVisible =
	          com.bridefen.android.screen.phone.resources.R.string.menu_visible;
	  public static final int networkError =
	          com.bridefen.android.screen.phone.resources.R.string.network_error;
	  public static final int news_not_loaded =
	          com.bridefen.android.screen.phone.resources.R.string.news_not_loaded;
	  public static final int news_unavailable =
	          com.bridefen.android.screen.phone.resources.R.string.news_unavailable;
	  public static final int nightMode =
	          com.bridefen.android.screen.phone.resources.R.string.night_mode;
	  public static final int noSearchResult =
	          com.bridefen.android.screen.phone.resources.R.string.no_search_result;
	  public static final int no_comments =
	          com.bridefen.android.screen.phone.resources.R.string.no_comments;
	  public static final int okButton =
	          com.bridefen.android.screen.phone.resources.R.string.ok_button;
	  /**
	   * pageSize is a plain compile-time constant and does not come from R. It is copied into
	   * callers when they compile, so changing it requires recompiling those callers.
	   */
	  public static final int pageSize = 20;
	  public static final int pageZoomIn =
	          com.bridefen.android.screen.phone.resources.R.string.page_zoom_in;
	  public static final int password_invalid =
	          com.bridefen.android.screen.phone.resources.R.string.password_invalid;
	  public static final int password_mismatch =
	          com.bridefen.android.screen.phone.resources.R.string.password_mismatch;
	  public static final int password_too_long =
	          com.bridefen.android.screen.phone.resources.R.string.password_too_long;
	  public static final int password_too_short =
	          com.bridefen.android.screen.phone.resources.R.string.password_too_short;
	  public static final int phoneOrPad =
	          com.bridefen.android.screen.phone.resources.R.string.phone_or_pad;
	  public static final int readFromSdcard =
	          com.bridefen.android.screen.phone.resources.R.string.readFromSdcard;
	  public static final int readerLink =
	          com.bridefen.android.screen.phone.resources.R.string.reader_link;
	  /**
	   * refreshPageSize is a separate constant from pageSize. Both equal 20 today, but changing
	   * one does not change the other.
	   */
	  public static final int refreshPageSize = 20;
	  public static final int register =
	          com.bridefen.android.screen.phone.resources.R.string.register;
	  public static final int register_fields_empty =
	          com.bridefen.android.screen.phone.resources.R.string.register_fields_empty;
	  public static final int register_success =
	          com.bridefen.android.screen.phone.resources.R.string.register_success;
	  public static final int remaining_count_format =
	          com.bridefen.android.screen.phone.resources.R.string.remaining_count_format;
	  public static final int search_keyword_empty =
	          com.bridefen.android.screen.phone.resources.R.string.search_keyword_empty;
	  public static final int search_title =
	          com.bridefen.android.screen.phone.resources.R.string.search_title;
	  public static final int share = com.bridefen.android.screen.phone.resources.R.string.share;
	  public static final int shareFailed =
	          com.bridefen.android.screen.phone.resources.R.string.share_failed;
	  public static final int share_setting_title =
	          com.bridefen.android.screen.phone.resources.R.string.share_setting_title;
	  public static final int share_suffix_format =
	          com.bridefen.android.screen.phone.resources.R.string.share_suffix_format;
	  public static final int share_type1_title =
	          com.bridefen.android.screen.phone.resources.R.string.share_type1_title;
	  public static final int share_type2_title =
	          com.bridefen.android.screen.phone.resources.R.string.share_type2_title;
	  public static final int share_type3_title =
	          com.bridefen.android.screen.phone.resources.R.string.share_type3_title;
	  public static final int share_type4_title =
	          com.bridefen.android.screen.phone.resources.R.string.share_type4_title;
	  public static final int share_type5_title =
	          com.bridefen.android.screen.phone.resources.R.string.share_type5_title;
	  public static final int share_type6_title =
	          com.bridefen.android.screen.phone.resources.R.string.share_type6_title;
	  public static final int share_type7_title =
	          com.bridefen.android.screen.phone.resources.R.string.share_type7_title;
	  /**
	   * share_type_1, 2, 3, 6 and 7 refer to WEIBO_ string entries. The share_typeN_title fields
	   * above refer to separate share_typeN_title entries, so the two sets of names yield
	   * different ids.
	   */
	  public static final int share_type_1 =
	          com.bridefen.android.screen.phone.resources.R.string.WEIBO_SINA;
	  public static final int share_type_2 =
	          com.bridefen.android.screen.phone.resources.R.string.WEIBO_TQQ;
	  public static final int share_type_3 =
	          com.bridefen.android.screen.phone.resources.R.string.WEIBO_RENREN;
	  public static final int share_type_6 =
	          com.bridefen.android.screen.phone.resources.R.string.WEIBO_FACEBOOK;
	  public static final int share_type_7 =
	          com.bridefen.android.screen.phone.resources.R.string.WEIBO_TWITTER;
	  public static final int sim_status_error =
	          com.bridefen.android.screen.phone.resources.R.string.sim_status_error;
	  public static final int statsTitle =
	          com.bridefen.android.screen.phone.resources.R.string.stats_title;
	  public static final int submit = com.bridefen.android.screen.phone.resources.R.string.submit;
	  public static final int tag_content =
	          com.bridefen.android.screen.phone.resources.R.string.tag_content;
	  public static final int tag_date =
	          com.bridefen.android.screen.phone.resources.R.string.tag_date;
	  public static final int tag_image =
	          com.bridefen.android.screen.phone.resources.R.string.tag_image;
	  public static final int tag_subtitle =
	          com.bridefen.android.screen.phone.resources.R.string.tag_subtitle;
	  public static final int tag_summary =
	          com.bridefen.android.screen.phone.resources.R.string.tag_summary;
	  public static final int tag_title =
	          com.bridefen.android.screen.phone.resources.R.string.tag_title;
	  public static final int unauthorized =
	          com.bridefen.android.screen.phone.resources.R.string.unauthorized;
	  public static final int username_invalid =
	          com.bridefen.android.screen.phone.resources.R.string.username_invalid;
	  public static final int username_too_long =
	          com.bridefen.android.screen.phone.resources.R.string.username_too_long;
	  public static final int videoCompleted =
	          com.bridefen.android.screen.phone.resources.R.string.video_completed;
	  /**
	   * videoError, videoPlayError and video_error all take R.string.video_play_error. The three
	   * names are interchangeable wherever an id is read.
	   */
	  public static final int videoError =
	          com.bridefen.android.screen.phone.resources.R.string.video_play_error;
	  public static final int videoPlayError =
	          com.bridefen.android.screen.phone.resources.R.string.video_play_error;
	  public static final int video_error =
	          com.bridefen.android.screen.phone.resources.R.string.video_play_error;
	  public static final int writeCommentsTitle =
	          com.bridefen.android.screen.phone.resources.R.string.write_comments_title;
	  public static final int write_comment =
	          com.bridefen.android.screen.phone.resources.R.string.write_comment;
	  public static final int zoomEnabled =
	          com.bridefen.android.screen.phone.resources.R.string.zoom_enabled;
	}
