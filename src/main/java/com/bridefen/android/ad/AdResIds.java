/*
 * Twenty-three int constants, adResA through adResW, whose values rise by exactly one per field in
 * declaration order, from 2130968576 to 2130968598. As compile-time constants they are copied into
 * every class that reads them, so changed values take effect only after those classes are rebuilt.
 */
package com.bridefen.android.ad;

/**
 * Each value equals adResA plus the field's position counting from zero; for example, adResK is
 * 2130968576 + 10.
 */
public final class AdResIds {
    
    public static final int adResA = 2130968576;
    
    public static final int adResB = 2130968577;
    
    public static final int adResC = 2130968578;
    
    public static final int adResD = 2130968579;
    
    public static final int adResE = 2130968580;
    
    public static final int adResF = 2130968581;
    
    public static final int adResG = 2130968582;
    
    public static final int adResH = 2130968583;
    
    public static final int adResI = 2130968584;
    
    public static final int adResJ = 2130968585;
    
    public static final int adResK = 2130968586;
    
    public static final int adResL = 2130968587;
    
    public static final int adResM = 2130968588;
    
    public static final int adResN = 2130968589;
    
    public static final int adResO = 2130968590;
    
    public static final int adResP = 2130968591;
    
    public static final int adResQ = 2130968592;
    
    public static final int adResR = 2130968593;
    
    public static final int adResS = 2130968594;
    
    public static final int adResT = 2130968595;
    
    public static final int adResU = 2130968596;
    
    public static final int adResV = 2130968597;
    
    public static final int adResW = 2130968598;
}
