/*
 * Holds 53 int constants for the color pool, each a compile-time constant that javac copies into
 * every class reading it, so a changed value reaches callers only once they are recompiled. The
 * values fill the run 2131099648 to 2131099700 with no gaps and no repeats, so a lookup by value
 * finds at most one name, but letter order does not follow value order.
 */
package com.bridefen.android.screen.phone.resources;

/**color字符常量池.*/
public final class ColorConstants {

    /**
     * COLOR_A_L and COLOR_B_L are declared first yet hold the two highest values of the run,
     * 2131099699 and 2131099700.
     */
    public static final int COLOR_A_L = 2131099699;
    public static final int COLOR_B_L = 2131099700;
    public static final int COLOR_C = 2131099651;
    public static final int COLOR_D = 2131099657;
    public static final int COLOR_E = 2131099678;
    public static final int COLOR_F = 2131099654;
    public static final int COLOR_G = 2131099662;
    public static final int COLOR_H = 2131099661;
    public static final int COLOR_I = 2131099659;
    public static final int COLOR_J = 2131099660;
    public static final int COLOR_K = 2131099653;
    public static final int COLOR_L = 2131099656;
    public static final int COLOR_M = 2131099688;
    /**
     * COLOR_N holds the lowest value, 2131099648, and COLOR_O and COLOR_P follow it at 2131099649
     * and 2131099650.
     */
    public static final int COLOR_N = 2131099648;
    public static final int COLOR_O = 2131099649;
    public static final int COLOR_P = 2131099650;
    public static final int COLOR_Q = 2131099692;
    public static final int COLOR_R = 2131099693;
    public static final int COLOR_S = 2131099694;
    public static final int COLOR_T = 2131099675;
    public static final int COLOR_U = 2131099691;
    public static final int COLOR_V = 2131099685;
    public static final int COLOR_W = 2131099687;
    public static final int COLOR_X = 2131099686;
    public static final int COLOR_Y = 2131099684;
    public static final int COLOR_Z = 2131099698;

    /**
     * The unsuffixed COLOR_A and COLOR_B sit after COLOR_Z, not at the top, and open the block
     * that then runs through the _L names from COLOR_C_L.
     */
    public static final int COLOR_A = 2131099696;
    public static final int COLOR_B = 2131099683;
    public static final int COLOR_C_L = 2131099682;
    public static final int COLOR_D_L = 2131099663;
    public static final int COLOR_E_L = 2131099666;
    public static final int COLOR_F_L = 2131099665;
    public static final int COLOR_G_L = 2131099667;
    public static final int COLOR_H_L = 2131099668;
    public static final int COLOR_I_L = 2131099664;
    public static final int COLOR_J_L = 2131099681;
    public static final int COLOR_K_L = 2131099689;
    public static final int COLOR_L_L = 2131099690;
    public static final int COLOR_M_L = 2131099676;
    public static final int COLOR_N_L = 2131099680;
    public static final int COLOR_O_L = 2131099679;
    public static final int COLOR_P_L = 2131099655;
    public static final int COLOR_Q_L = 2131099652;
    public static final int COLOR_R_L = 2131099677;
    public static final int COLOR_S_L = 2131099697;
    public static final int COLOR_T_L = 2131099695;
    public static final int COLOR_U_L = 2131099658;
    public static final int COLOR_V_L = 2131099670;
    public static final int COLOR_W_L = 2131099669;
    public static final int COLOR_X_L = 2131099671;
    public static final int COLOR_Y_L = 2131099674;
    public static final int COLOR_Z_L = 2131099673;

    /**
     * COLOR_AA_L carries the _L series past Z, yet its value 2131099672 falls between COLOR_X_L at
     * 2131099671 and COLOR_Z_L at 2131099673.
     */
    public static final int COLOR_AA_L = 2131099672;
}
