package com.bridefen.share;

// Resource id constants, each named after its id value.
public final class ResourceIds
{

    /**
     * Each value is the decimal form of the hex suffix in its name: 0x7F08001A = 0x7F080000 + 0x1A
     * = 2131296256 + 26 = 2131296282. Keep the name and the value in step when editing.
     */
    public static final int RES_7F08001A = 2131296282;
    public static final int RES_7F08001B = 2131296283;
    public static final int RES_7F080020 = 2131296288;
    public static final int RES_7F080011 = 2131296273;
    public static final int RES_7F080012 = 2131296274;
    public static final int RES_7F08000F = 2131296271;
    public static final int RES_7F080010 = 2131296272;
    public static final int RES_7F08000E = 2131296270;
    public static final int RES_7F08001F = 2131296287;
    /**
     * This is the base of the range, 0x7F080000 = 2131296256. Every other constant here is this
     * base plus its low 16 bits, so all values fall from 2131296256 to 2131296291.
     */
    public static final int RES_7F080000 = 2131296256;
    public static final int RES_7F080016 = 2131296278;
    public static final int RES_7F080018 = 2131296280;
    public static final int RES_7F080014 = 2131296276;
    public static final int RES_7F080017 = 2131296279;
    public static final int RES_7F080015 = 2131296277;
    public static final int RES_7F080013 = 2131296275;
    public static final int RES_7F08001C = 2131296284;
    public static final int RES_7F080023 = 2131296291;
    public static final int RES_7F080022 = 2131296290;
    public static final int RES_7F080001 = 2131296257;
    public static final int RES_7F080002 = 2131296258;
    public static final int RES_7F080019 = 2131296281;
    public static final int RES_7F080004 = 2131296260;
    public static final int RES_7F080003 = 2131296259;
    public static final int RES_7F080005 = 2131296261;
    public static final int RES_7F08001D = 2131296285;
    public static final int RES_7F08001E = 2131296286;
    public static final int RES_7F080006 = 2131296262;
    public static final int RES_7F080008 = 2131296264;
    public static final int RES_7F080009 = 2131296265;
    public static final int RES_7F080007 = 2131296263;
    public static final int RES_7F08000A = 2131296266;
    public static final int RES_7F08000B = 2131296267;
    public static final int RES_7F08000C = 2131296268;
    public static final int RES_7F08000D = 2131296269;
    public static final int RES_7F080021 = 2131296289;
}
