/*
 * Holds compile-time int constants, which are inlined into reading classes, and int arrays built
 * when the class initializes, each shared by all readers as one object. The ints repeat values
 * often, so none of them works as a unique key. Each literal array lists its elements in ascending
 * order, and several arrays share elements, while the last two arrays are taken from R.styleable.
 */
package com.bridefen.android.screen.phone.resources;

/**styleable常量池.*/
public final class StyleableConstants {

    /**
     * Many ints here are equal: STYLEABLE_B, STYLEABLE_N, STYLEABLE_AH_UPPER and
     * STYLEABLE_AM_UPPER are all 3, so switch case labels on two of them fail to compile as
     * duplicates, and a value cannot show which name it came from.
     */
    public static final int STYLEABLE_A = 1;
    public static final int STYLEABLE_B = 3;
    public static final int STYLEABLE_C = 10;
    public static final int STYLEABLE_D = 2;
    public static final int STYLEABLE_E = 14;
    public static final int STYLEABLE_F = 4;
    public static final int STYLEABLE_G = 9;
    public static final int STYLEABLE_H = 0;
    public static final int STYLEABLE_I = 15;
    public static final int STYLEABLE_J = 13;
    public static final int STYLEABLE_K = 5;
    public static final int STYLEABLE_L = 11;
    /**
     * There is no STYLEABLE_M int, because that name is an array below, so this series goes from L
     * straight to N.
     */
    public static final int STYLEABLE_N = 3;
    public static final int STYLEABLE_O = 5;
    public static final int STYLEABLE_P = 4;
    public static final int STYLEABLE_Q = 11;
    public static final int STYLEABLE_R = 10;
    public static final int STYLEABLE_S = 0;
    public static final int STYLEABLE_T = 13;
    public static final int STYLEABLE_U = 12;
    public static final int STYLEABLE_V = 8;
    public static final int STYLEABLE_W = 9;
    public static final int STYLEABLE_X = 6;
    public static final int STYLEABLE_Y = 7;
    public static final int STYLEABLE_Z = 1;

    /**
     * The _UPPER ints range from 0 to 14, and AK and AQ are missing here because those names are
     * arrays.
     */
    public static final int STYLEABLE_AA_UPPER = 8;
    public static final int STYLEABLE_AB_UPPER = 7;
    public static final int STYLEABLE_AC_UPPER = 9;
    public static final int STYLEABLE_AD_UPPER = 6;
    public static final int STYLEABLE_AE_UPPER = 10;
    public static final int STYLEABLE_AF_UPPER = 11;
    public static final int STYLEABLE_AG_UPPER = 12;
    public static final int STYLEABLE_AH_UPPER = 3;
    public static final int STYLEABLE_AI_UPPER = 13;
    public static final int STYLEABLE_AJ_UPPER = 14;
    public static final int STYLEABLE_AL_UPPER = 0;
    public static final int STYLEABLE_AM_UPPER = 3;
    public static final int STYLEABLE_AN_UPPER = 4;
    public static final int STYLEABLE_AO_UPPER = 2;
    public static final int STYLEABLE_AP_UPPER = 1;
    public static final int STYLEABLE_AR_UPPER = 0;
    public static final int STYLEABLE_AS_UPPER = 1;
    public static final int STYLEABLE_AT_UPPER = 2;
    public static final int STYLEABLE_AU_UPPER = 4;
    public static final int STYLEABLE_AV_UPPER = 3;
    public static final int STYLEABLE_AW_UPPER = 5;

    /**
     * The two-letter _L ints skip AB, AK, AS and AU, which are arrays, and stay within 0 to 7.
     */
    public static final int STYLEABLE_AA_L = 2;
    public static final int STYLEABLE_AC_L = 6;
    public static final int STYLEABLE_AD_L = 7;
    public static final int STYLEABLE_AE_L = 5;
    public static final int STYLEABLE_AF_L = 3;
    public static final int STYLEABLE_AG_L = 2;
    public static final int STYLEABLE_AH_L = 0;
    public static final int STYLEABLE_AI_L = 4;
    public static final int STYLEABLE_AJ_L = 1;
    public static final int STYLEABLE_AL_L = 3;
    public static final int STYLEABLE_AM_L = 4;
    public static final int STYLEABLE_AN_L = 5;
    public static final int STYLEABLE_AO_L = 6;
    public static final int STYLEABLE_AP_L = 0;
    public static final int STYLEABLE_AQ_L = 2;
    public static final int STYLEABLE_AR_L = 1;
    public static final int STYLEABLE_AT_L = 0;
    public static final int STYLEABLE_AV_L = 2;
    public static final int STYLEABLE_AW_L = 1;
    public static final int STYLEABLE_AX_L = 0;
    public static final int STYLEABLE_AY_L = 4;
    public static final int STYLEABLE_AZ_L = 5;

    /**
     * The single-letter _L ints skip A, K and S, which are arrays, and include the largest ints in
     * the class, with STYLEABLE_W_L at 18.
     */
    public static final int STYLEABLE_B_L = 1;
    public static final int STYLEABLE_C_L = 0;
    public static final int STYLEABLE_D_L = 2;
    public static final int STYLEABLE_E_L = 4;
    public static final int STYLEABLE_F_L = 5;
    public static final int STYLEABLE_G_L = 6;
    public static final int STYLEABLE_H_L = 7;
    public static final int STYLEABLE_I_L = 8;
    public static final int STYLEABLE_J_L = 3;
    public static final int STYLEABLE_L_L = 0;
    public static final int STYLEABLE_M_L = 1;
    public static final int STYLEABLE_N_L = 6;
    public static final int STYLEABLE_O_L = 5;
    public static final int STYLEABLE_P_L = 2;
    public static final int STYLEABLE_Q_L = 3;
    public static final int STYLEABLE_R_L = 4;
    public static final int STYLEABLE_T_L = 16;
    public static final int STYLEABLE_U_L = 12;
    public static final int STYLEABLE_V_L = 6;
    public static final int STYLEABLE_W_L = 18;
    public static final int STYLEABLE_X_L = 8;
    public static final int STYLEABLE_Y_L = 7;
    public static final int STYLEABLE_Z_L = 17;

    /**
     * Nine ascending elements, the first two far below the rest; 16842964 also opens STYLEABLE_K_L
     * and STYLEABLE_AK_UPPER, but each array is its own literal, so changing an element in one
     * leaves the others as they are.
     */
    public static final int[] STYLEABLE_A_L = new int[]
            {
                    16842948, 16842964, 2130771988, 2130771990, 2130771992, 2130771993, 2130771994,
                    2130771995, 2130771996
            };

    /**
     * Seven elements, sharing 2130771988 and 2130771990 with STYLEABLE_A_L and 2130771989 with
     * STYLEABLE_AU_L and STYLEABLE_AK_UPPER.
     */
    public static final int[] STYLEABLE_K_L = new int[]
            {
                    16842964, 2130771988, 2130771989, 2130771990, 2130771991, 2130771997, 2130771998
            };

    /**
     * The longest array here: 19 consecutive values from 2130772022 to 2130772040.
     */
    public static final int[] STYLEABLE_S_L = new int[]
            {
                    2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028,
                    2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035,
                    2130772036, 2130772037, 2130772038, 2130772039, 2130772040
            };

    /**
     * Fourteen consecutive values from 2130771968 to 2130771981, and STYLEABLE_AQ_UPPER continues
     * the run from 2130771982.
     */
    public static final int[] STYLEABLE_M = new int[]
            {
                    2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
                    2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981
            };

    /**
     * Eight consecutive values from 2130772014 to 2130772021, ending one below the first element
     * of STYLEABLE_S_L.
     */
    public static final int[] STYLEABLE_AB_L = new int[]
            {
                    2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020,
                    2130772021
            };

    /**
     * The only array whose elements are all below 2130000000: seven consecutive values from
     * 16842901 to 16842907, of which 16842901 and 16842904 recur in STYLEABLE_AU_L.
     */
    public static final int[] STYLEABLE_AK_L = new int[]
            {
                    16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907
            };

    /**
     * A single element, 2130772013, one below the first element of STYLEABLE_AB_L.
     */
    public static final int[] STYLEABLE_AS_L = new int[]
            {
                    2130772013
            };

    /**
     * Three small values followed by twelve large ones, still in ascending order across the join.
     */
    public static final int[] STYLEABLE_AU_L = new int[]
            {
                    16842901, 16842904, 16842964, 2130771989, 2130771999, 2130772000, 2130772001,
                    2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008,
                    2130772009
            };

    public static final int[] STYLEABLE_AK_UPPER = new int[]
            {
                    16842964, 2130771989, 2130772010, 2130772011, 2130772012
            };

    public static final int[] STYLEABLE_AQ_UPPER = new int[]
            {
                    2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987
            };

    // Attribute arrays read by widget.MySwitch, valued from R.
    public static final int[] mySwitch = R.styleable.MySwitch;
    /**
     * Both R.styleable arrays are read when this class initializes, and these fields hold those
     * same array objects rather than copies, so a change made through one name shows through the
     * other.
     */
    public static final int[] textAppearance = R.styleable.SwitchTextAppearance;
}
