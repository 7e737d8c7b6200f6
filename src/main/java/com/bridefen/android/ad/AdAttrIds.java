/*
 * Holds seventy-three int constants and nothing else. Their values fill the range 2130771968 to
 * 2130772040 with no gaps and no repeats, though the fields are not declared in numeric order.
 * Each is a static final int set to a literal, so the compiler copies the value into every class
 * that reads it, and changing a value here means rebuilding those classes too.
 */
package com.bridefen.android.ad;

/**
 * Being final with no declared constructor, the class gets the default public constructor, so it
 * can be instantiated, but an instance carries no state of its own.
 */
public final class AdAttrIds {
    
    /**
     * Declaration order differs from value order: this first field is 2130772030, while the lowest
     * value belongs to adAttrU0 and the highest to adAttrZ0.
     */
    public static final int adAttrA = 2130772030;
    
    public static final int adAttrB = 2130772029;
    
    public static final int adAttrC = 2130772039;
    
    public static final int adAttrD = 2130772023;
    
    public static final int adAttrE = 2130772025;
    
    public static final int adAttrF = 2130772032;
    
    public static final int adAttrG = 2130772024;
    
    public static final int adAttrH = 2130772036;
    
    public static final int adAttrI = 2130772026;
    
    public static final int adAttrJ = 2130772031;
    
    public static final int adAttrK = 2130772022;
    
    public static final int adAttrL = 2130772037;
    
    public static final int adAttrM = 2130772035;
    
    public static final int adAttrN = 2130772027;
    
    public static final int adAttrO = 2130772033;
    
    public static final int adAttrP = 2130771994;
    
    public static final int adAttrQ = 2130772007;
    
    public static final int adAttrR = 2130771989;
    
    public static final int adAttrS = 2130771981;
    
    public static final int adAttrT = 2130771980;
    
    public static final int adAttrU = 2130771976;
    
    public static final int adAttrV = 2130771977;
    
    public static final int adAttrW = 2130771995;
    
    public static final int adAttrX = 2130771996;
    
    public static final int adAttrY = 2130771990;
    
    public static final int adAttrZ = 2130772020;
    
    /**
     * adAttrA0 and adAttrAa are separate fields with different values, 2130771971 and 2130772021,
     * so code picking a constant must match the exact name.
     */
    public static final int adAttrA0 = 2130771971;
    
    public static final int adAttrAa = 2130772021;
    
    public static final int adAttrAb = 2130772013;
    
    public static final int adAttrAc = 2130772019;
    
    public static final int adAttrAd = 2130772017;
    
    public static final int adAttrAe = 2130772016;
    
    public static final int adAttrAf = 2130772014;
    
    public static final int adAttrAg = 2130772018;
    
    public static final int adAttrAh = 2130772008;
    
    public static final int adAttrAi = 2130772009;
    
    public static final int adAttrAj = 2130771974;
    
    public static final int adAttrAk = 2130771975;
    
    public static final int adAttrAl = 2130772015;
    
    public static final int adAttrAm = 2130771991;
    
    public static final int adAttrAn = 2130771969;
    
    public static final int adAttrAo = 2130771970;
    
    public static final int adAttrAp = 2130771982;
    
    public static final int adAttrAq = 2130771983;
    
    public static final int adAttrAr = 2130771984;
    
    public static final int adAttrAs = 2130771986;
    
    public static final int adAttrAt = 2130771985;
    
    public static final int adAttrAu = 2130771987;
    
    public static final int adAttrB0 = 2130771973;
    
    public static final int adAttrC0 = 2130771972;
    
    public static final int adAttrD0 = 2130771988;
    
    public static final int adAttrE0 = 2130771999;
    
    public static final int adAttrF0 = 2130771979;
    
    public static final int adAttrG0 = 2130772011;
    
    public static final int adAttrH0 = 2130771978;
    
    public static final int adAttrI0 = 2130772012;
    
    public static final int adAttrJ0 = 2130772010;
    
    public static final int adAttrK0 = 2130771992;
    
    public static final int adAttrL0 = 2130772000;
    
    public static final int adAttrM0 = 2130772003;
    
    public static final int adAttrN0 = 2130772002;
    
    public static final int adAttrO0 = 2130772004;
    
    public static final int adAttrP0 = 2130772001;
    
    public static final int adAttrQ0 = 2130772005;
    
    public static final int adAttrR0 = 2130771998;
    
    public static final int adAttrS0 = 2130772006;
    
    public static final int adAttrT0 = 2130771997;
    
    /**
     * The smallest value of the set; every other constant here equals this value plus an offset
     * between 1 and 72.
     */
    public static final int adAttrU0 = 2130771968;
    
    public static final int adAttrV0 = 2130771993;
    
    public static final int adAttrW0 = 2130772038;
    
    public static final int adAttrX0 = 2130772034;
    
    public static final int adAttrY0 = 2130772028;
    
    /**
     * The largest value, 72 above adAttrU0; every slot from adAttrU0 up to here is taken, so a new
     * constant given a value inside the range would duplicate an existing one.
     */
    public static final int adAttrZ0 = 2130772040;
}
