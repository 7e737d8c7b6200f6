/*
 * Thirty-six int constants, 0x7f090000 through 0x7f090023, each named after its own value in hex.
 * They are compile-time constants that javac inlines into the classes reading them, and their
 * third byte, 0x09, differs from every other table in this package, so none of these values
 * matches a constant in the others.
 */
package com.baidu.resources;

public final class StyleResources {
    /**
     * Offsets count up from this base by one per field, so 0x7f090010 is offset 16, the 17th
     * field.
     */
    public static final int style_7f090000 = 0x7f090000;
    public static final int style_7f090001 = 0x7f090001;
    public static final int style_7f090002 = 0x7f090002;
    public static final int style_7f090003 = 0x7f090003;
    public static final int style_7f090004 = 0x7f090004;
    public static final int style_7f090005 = 0x7f090005;
    public static final int style_7f090006 = 0x7f090006;
    public static final int style_7f090007 = 0x7f090007;
    public static final int style_7f090008 = 0x7f090008;
    public static final int style_7f090009 = 0x7f090009;
    public static final int style_7f09000a = 0x7f09000a;
    public static final int style_7f09000b = 0x7f09000b;
    public static final int style_7f09000c = 0x7f09000c;
    public static final int style_7f09000d = 0x7f09000d;
    public static final int style_7f09000e = 0x7f09000e;
    public static final int style_7f09000f = 0x7f09000f;
    public static final int style_7f090010 = 0x7f090010;
    public static final int style_7f090011 = 0x7f090011;
    public static final int style_7f090012 = 0x7f090012;
    public static final int style_7f090013 = 0x7f090013;
    public static final int style_7f090014 = 0x7f090014;
    public static final int style_7f090015 = 0x7f090015;
    public static final int style_7f090016 = 0x7f090016;
    public static final int style_7f090017 = 0x7f090017;
    public static final int style_7f090018 = 0x7f090018;
    public static final int style_7f090019 = 0x7f090019;
    public static final int style_7f09001a = 0x7f09001a;
    public static final int style_7f09001b = 0x7f09001b;
    public static final int style_7f09001c = 0x7f09001c;
    public static final int style_7f09001d = 0x7f09001d;
    public static final int style_7f09001e = 0x7f09001e;
    public static final int style_7f09001f = 0x7f09001f;
    public static final int style_7f090020 = 0x7f090020;
    public static final int style_7f090021 = 0x7f090021;
    public static final int style_7f090022 = 0x7f090022;
    /**
     * Last entry. 0x23 is 35, which gives offsets 0 through 35 and 36 fields; the next value would
     * be 0x7f090024.
     */
    public static final int style_7f090023 = 0x7f090023;
}
