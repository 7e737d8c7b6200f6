/*
 * Holds 110 int constants for the layout pool, all compile-time constants that javac inlines into
 * reading classes, so a changed value needs its callers recompiled. Together they form one
 * unbroken run from 2130903040 to 2130903149 with each value used once, so a lookup by value finds
 * at most one name. Declaration order is not value order: the two lowest values are declared in
 * the middle of the file, and the block that ends the run comes before the last block.
 */
package com.bridefen.android.screen.phone.resources;

/**layout字符常量池.*/
public final class LayoutConstants {

    /**
     * LAYOUT_A through LAYOUT_Z step by one from 2130903066 to 2130903091, continuing straight on
     * from LAYOUT_Z_L, which is declared at the end of the file.
     */
    public static final int LAYOUT_A = 2130903066;
    public static final int LAYOUT_B = 2130903067;
    public static final int LAYOUT_C = 2130903068;
    public static final int LAYOUT_D = 2130903069;
    public static final int LAYOUT_E = 2130903070;
    public static final int LAYOUT_F = 2130903071;
    public static final int LAYOUT_G = 2130903072;
    public static final int LAYOUT_H = 2130903073;
    public static final int LAYOUT_I = 2130903074;
    public static final int LAYOUT_J = 2130903075;
    public static final int LAYOUT_K = 2130903076;
    public static final int LAYOUT_L = 2130903077;
    public static final int LAYOUT_M = 2130903078;
    public static final int LAYOUT_N = 2130903079;
    public static final int LAYOUT_O = 2130903080;
    public static final int LAYOUT_P = 2130903081;
    public static final int LAYOUT_Q = 2130903082;
    public static final int LAYOUT_R = 2130903083;
    public static final int LAYOUT_S = 2130903084;
    public static final int LAYOUT_T = 2130903085;
    public static final int LAYOUT_U = 2130903086;
    public static final int LAYOUT_V = 2130903087;
    public static final int LAYOUT_W = 2130903088;
    public static final int LAYOUT_X = 2130903089;
    public static final int LAYOUT_Y = 2130903090;
    public static final int LAYOUT_Z = 2130903091;

    /**
     * The AA_L to AZ_L block picks up at 2130903092, one past LAYOUT_Z, and ends at 2130903117.
     */
    public static final int LAYOUT_AA_L = 2130903092;
    public static final int LAYOUT_AB_L = 2130903093;
    public static final int LAYOUT_AC_L = 2130903094;
    public static final int LAYOUT_AD_L = 2130903095;
    public static final int LAYOUT_AE_L = 2130903096;
    public static final int LAYOUT_AF_L = 2130903097;
    public static final int LAYOUT_AG_L = 2130903098;
    public static final int LAYOUT_AH_L = 2130903099;
    public static final int LAYOUT_AI_L = 2130903100;
    public static final int LAYOUT_AJ_L = 2130903101;
    public static final int LAYOUT_AK_L = 2130903102;
    public static final int LAYOUT_AL_L = 2130903103;
    public static final int LAYOUT_AM_L = 2130903104;
    public static final int LAYOUT_AN_L = 2130903105;
    public static final int LAYOUT_AO_L = 2130903106;
    public static final int LAYOUT_AP_L = 2130903107;
    public static final int LAYOUT_AQ_L = 2130903108;
    public static final int LAYOUT_AR_L = 2130903109;
    public static final int LAYOUT_AS_L = 2130903110;
    public static final int LAYOUT_AT_L = 2130903111;
    public static final int LAYOUT_AU_L = 2130903112;
    public static final int LAYOUT_AV_L = 2130903113;
    public static final int LAYOUT_AW_L = 2130903114;
    public static final int LAYOUT_AX_L = 2130903115;
    public static final int LAYOUT_AY_L = 2130903116;
    public static final int LAYOUT_AZ_L = 2130903117;

    /**
     * These names reuse the AA to AZ suffixes of the block above but hold the next 26 values,
     * 2130903118 to 2130903143, so for example LAYOUT_AA_L and LAYOUT_AA_UPPER are different
     * values.
     */
    public static final int LAYOUT_AA_UPPER = 2130903118;
    public static final int LAYOUT_AB_UPPER = 2130903119;
    public static final int LAYOUT_AC_UPPER = 2130903120;
    public static final int LAYOUT_AD_UPPER = 2130903121;
    public static final int LAYOUT_AE_UPPER = 2130903122;
    public static final int LAYOUT_AF_UPPER = 2130903123;
    public static final int LAYOUT_AG_UPPER = 2130903124;
    public static final int LAYOUT_AH_UPPER = 2130903125;
    public static final int LAYOUT_AI_UPPER = 2130903126;
    public static final int LAYOUT_AJ_UPPER = 2130903127;
    public static final int LAYOUT_AK_UPPER = 2130903128;
    public static final int LAYOUT_AL_UPPER = 2130903129;
    public static final int LAYOUT_AM_UPPER = 2130903130;
    public static final int LAYOUT_AN_UPPER = 2130903131;
    public static final int LAYOUT_AO_UPPER = 2130903132;
    public static final int LAYOUT_AP_UPPER = 2130903133;
    public static final int LAYOUT_AQ_UPPER = 2130903134;
    public static final int LAYOUT_AR_UPPER = 2130903135;
    public static final int LAYOUT_AS_UPPER = 2130903136;
    public static final int LAYOUT_AT_UPPER = 2130903137;
    public static final int LAYOUT_AU_UPPER = 2130903138;
    public static final int LAYOUT_AV_UPPER = 2130903139;
    public static final int LAYOUT_AW_UPPER = 2130903140;
    public static final int LAYOUT_AX_UPPER = 2130903141;
    public static final int LAYOUT_AY_UPPER = 2130903142;
    public static final int LAYOUT_AZ_UPPER = 2130903143;

    /**
     * LAYOUT_A_L and LAYOUT_B_L hold 2130903040 and 2130903041, the two lowest values in the
     * class, though they are declared after the _UPPER block.
     */
    public static final int LAYOUT_A_L = 2130903040;
    public static final int LAYOUT_B_L = 2130903041;

    /**
     * BA_L to BF_L carry the six highest values, 2130903144 to 2130903149, which end the run;
     * since every value from 2130903040 to 2130903149 is already taken, a new value inside that
     * range would repeat an existing name.
     */
    public static final int LAYOUT_BA_L = 2130903144;
    public static final int LAYOUT_BB_L = 2130903145;
    public static final int LAYOUT_BC_L = 2130903146;
    public static final int LAYOUT_BD_L = 2130903147;
    public static final int LAYOUT_BE_L = 2130903148;
    public static final int LAYOUT_BF_L = 2130903149;

    /**
     * LAYOUT_C_L resumes the single-letter _L series at 2130903042, one past LAYOUT_B_L, so A_L to
     * Z_L together cover 2130903040 to 2130903065 even though they are declared in two places.
     */
    public static final int LAYOUT_C_L = 2130903042;
    public static final int LAYOUT_D_L = 2130903043;
    public static final int LAYOUT_E_L = 2130903044;
    public static final int LAYOUT_F_L = 2130903045;
    public static final int LAYOUT_G_L = 2130903046;
    public static final int LAYOUT_H_L = 2130903047;
    public static final int LAYOUT_I_L = 2130903048;
    public static final int LAYOUT_J_L = 2130903049;
    public static final int LAYOUT_K_L = 2130903050;
    public static final int LAYOUT_L_L = 2130903051;
    public static final int LAYOUT_M_L = 2130903052;
    public static final int LAYOUT_N_L = 2130903053;
    public static final int LAYOUT_O_L = 2130903054;
    public static final int LAYOUT_P_L = 2130903055;
    public static final int LAYOUT_Q_L = 2130903056;
    public static final int LAYOUT_R_L = 2130903057;
    public static final int LAYOUT_S_L = 2130903058;
    public static final int LAYOUT_T_L = 2130903059;
    public static final int LAYOUT_U_L = 2130903060;
    public static final int LAYOUT_V_L = 2130903061;
    public static final int LAYOUT_W_L = 2130903062;
    public static final int LAYOUT_X_L = 2130903063;
    public static final int LAYOUT_Y_L = 2130903064;
    /**
     * LAYOUT_Z_L, the last field declared, holds 2130903065, a value near the start of the run
     * rather than its end.
     */
    public static final int LAYOUT_Z_L = 2130903065;
}
