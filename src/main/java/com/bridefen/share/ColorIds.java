/*
 * Holds 53 int constants, each named after its own hexadecimal value, which together cover every
 * value from 0x7f060000 to 0x7f060034 exactly once. They are declared out of numeric order, so a
 * field's position in the class says nothing about its value. Because they are compile-time
 * constants, they are copied into callers at build time.
 */
package com.bridefen.share;

/**
 * 颜色资源ID，字段按其数值命名
 */
public final class ColorIds
{
	/**
	 * The first two fields are the two highest values, 0x7f060033 and 0x7f060034, so search for a
	 * value by name rather than by position.
	 */
	public static final int ID_7F060033 = 0x7f060033;
    public static final int ID_7F060034 = 0x7f060034;
    public static final int ID_7F060003 = 0x7f060003;
    public static final int ID_7F060009 = 0x7f060009;
    public static final int ID_7F06001E = 0x7f06001e;
    public static final int ID_7F060006 = 0x7f060006;
    public static final int ID_7F06000E = 0x7f06000e;
    public static final int ID_7F06000D = 0x7f06000d;
    public static final int ID_7F06000B = 0x7f06000b;
    public static final int ID_7F06000C = 0x7f06000c;
    public static final int ID_7F060005 = 0x7f060005;
    public static final int ID_7F060008 = 0x7f060008;
    public static final int ID_7F060028 = 0x7f060028;
    /**
     * The lowest value, 0x7f060000, sits in the middle of the list, and the next two values,
     * 0x7f060001 and 0x7f060002, follow it directly.
     */
    public static final int ID_7F060000 = 0x7f060000;
    public static final int ID_7F060001 = 0x7f060001;
    public static final int ID_7F060002 = 0x7f060002;
    public static final int ID_7F06002C = 0x7f06002c;
    public static final int ID_7F06002D = 0x7f06002d;
    public static final int ID_7F06002E = 0x7f06002e;
    public static final int ID_7F06001B = 0x7f06001b;
    public static final int ID_7F06002B = 0x7f06002b;
    public static final int ID_7F060025 = 0x7f060025;
    public static final int ID_7F060027 = 0x7f060027;
    public static final int ID_7F060026 = 0x7f060026;
    public static final int ID_7F060024 = 0x7f060024;
    public static final int ID_7F060032 = 0x7f060032;
    public static final int ID_7F060030 = 0x7f060030;
    public static final int ID_7F060023 = 0x7f060023;
    public static final int ID_7F060022 = 0x7f060022;
    public static final int ID_7F06000F = 0x7f06000f;
    public static final int ID_7F060012 = 0x7f060012;
    public static final int ID_7F060011 = 0x7f060011;
    public static final int ID_7F060013 = 0x7f060013;
    public static final int ID_7F060014 = 0x7f060014;
    public static final int ID_7F060010 = 0x7f060010;
    public static final int ID_7F060021 = 0x7f060021;
    public static final int ID_7F060029 = 0x7f060029;
    public static final int ID_7F06002A = 0x7f06002a;
    public static final int ID_7F06001C = 0x7f06001c;
    public static final int ID_7F060020 = 0x7f060020;
    public static final int ID_7F06001F = 0x7f06001f;
    public static final int ID_7F060007 = 0x7f060007;
    public static final int ID_7F060004 = 0x7f060004;
    public static final int ID_7F06001D = 0x7f06001d;
    public static final int ID_7F060031 = 0x7f060031;
    public static final int ID_7F06002F = 0x7f06002f;
    public static final int ID_7F06000A = 0x7f06000a;
    public static final int ID_7F060016 = 0x7f060016;
    public static final int ID_7F060015 = 0x7f060015;
    public static final int ID_7F060017 = 0x7f060017;
    public static final int ID_7F06001A = 0x7f06001a;
    public static final int ID_7F060019 = 0x7f060019;
    /**
     * This is the last declared field, 0x7f060018. The 53 names already fill the whole low-byte
     * range 0x00 to 0x34, so a new value outside that range cannot clash, but any value inside it
     * is already declared somewhere above.
     */
    public static final int ID_7F060018 = 0x7f060018;
}
