/*
 * Holds 110 int constants whose values run without a gap from 0x7f030000 to 0x7f03006d, each named
 * after its own hexadecimal value. The class has no methods or state. Each field is a static final
 * int with a constant initializer, so javac copies the value into every class that reads it, and a
 * changed value reaches those classes only once they are recompiled.
 */
package com.bridefen.share;

/**
 * 资源ID，字段按其数值命名
 */
public final class AttrIds
{
	/**
	 * Naming rule: the suffix after ID_ is the value in uppercase hex, so ID_7F030000 holds
	 * 0x7f030000. If a value is edited without renaming its field, every caller ends up reading a
	 * name that no longer matches its number.
	 */
	public static final int ID_7F030000 = 0x7f030000;
	public static final int ID_7F030001 = 0x7f030001;
	public static final int ID_7F030002 = 0x7f030002;
	public static final int ID_7F030003 = 0x7f030003;
	public static final int ID_7F030004 = 0x7f030004;
	public static final int ID_7F030005 = 0x7f030005;
	public static final int ID_7F030006 = 0x7f030006;
	public static final int ID_7F030007 = 0x7f030007;
	public static final int ID_7F030008 = 0x7f030008;
	public static final int ID_7F030009 = 0x7f030009;
	/**
	 * Hex letters are uppercase in names and lowercase in literals, so ID_7F03000A and 0x7f03000a
	 * are the same number, 2130903050 in decimal.
	 */
	public static final int ID_7F03000A = 0x7f03000a;
	public static final int ID_7F03000B = 0x7f03000b;
	public static final int ID_7F03000C = 0x7f03000c;
	public static final int ID_7F03000D = 0x7f03000d;
	public static final int ID_7F03000E = 0x7f03000e;
	public static final int ID_7F03000F = 0x7f03000f;
	/**
	 * Each field's offset from the first value equals its position in declaration order. For
	 * example, ID_7F030010 is the 17th field and sits 0x10 = 16 above 0x7f030000, so new entries
	 * keep that rule only if they are added in numeric order.
	 */
	public static final int ID_7F030010 = 0x7f030010;
	public static final int ID_7F030011 = 0x7f030011;
	public static final int ID_7F030012 = 0x7f030012;
	public static final int ID_7F030013 = 0x7f030013;
	public static final int ID_7F030014 = 0x7f030014;
	public static final int ID_7F030015 = 0x7f030015;
	public static final int ID_7F030016 = 0x7f030016;
	public static final int ID_7F030017 = 0x7f030017;
	public static final int ID_7F030018 = 0x7f030018;
	public static final int ID_7F030019 = 0x7f030019;
	public static final int ID_7F03001A = 0x7f03001a;
	public static final int ID_7F03001B = 0x7f03001b;
	public static final int ID_7F03001C = 0x7f03001c;
	public static final int ID_7F03001D = 0x7f03001d;
	public static final int ID_7F03001E = 0x7f03001e;
	public static final int ID_7F03001F = 0x7f03001f;
	/**
	 * The fields are public and final, so any class can read them directly but none can reassign
	 * them at run time.
	 */
	public static final int ID_7F030020 = 0x7f030020;
	public static final int ID_7F030021 = 0x7f030021;
	public static final int ID_7F030022 = 0x7f030022;
	public static final int ID_7F030023 = 0x7f030023;
	public static final int ID_7F030024 = 0x7f030024;
	public static final int ID_7F030025 = 0x7f030025;
	public static final int ID_7F030026 = 0x7f030026;
	public static final int ID_7F030027 = 0x7f030027;
	public static final int ID_7F030028 = 0x7f030028;
	public static final int ID_7F030029 = 0x7f030029;
	public static final int ID_7F03002A = 0x7f03002a;
	public static final int ID_7F03002B = 0x7f03002b;
	public static final int ID_7F03002C = 0x7f03002c;
	public static final int ID_7F03002D = 0x7f03002d;
	public static final int ID_7F03002E = 0x7f03002e;
	public static final int ID_7F03002F = 0x7f03002f;
	/**
	 * All 110 values are distinct, so any subset of them can serve as case labels in one switch
	 * statement without a duplicate-label compile error.
	 */
	public static final int ID_7F030030 = 0x7f030030;
	public static final int ID_7F030031 = 0x7f030031;
	public static final int ID_7F030032 = 0x7f030032;
	public static final int ID_7F030033 = 0x7f030033;
	public static final int ID_7F030034 = 0x7f030034;
	public static final int ID_7F030035 = 0x7f030035;
	public static final int ID_7F030036 = 0x7f030036;
	public static final int ID_7F030037 = 0x7f030037;
	public static final int ID_7F030038 = 0x7f030038;
	public static final int ID_7F030039 = 0x7f030039;
	public static final int ID_7F03003A = 0x7f03003a;
	public static final int ID_7F03003B = 0x7f03003b;
	public static final int ID_7F03003C = 0x7f03003c;
	public static final int ID_7F03003D = 0x7f03003d;
	public static final int ID_7F03003E = 0x7f03003e;
	public static final int ID_7F03003F = 0x7f03003f;
	/**
	 * Only the low 16 bits differ across the class, because the high half is 0x7f03 in every
	 * field. This puts 0x7f030040 at 64 above the base.
	 */
	public static final int ID_7F030040 = 0x7f030040;
	public static final int ID_7F030041 = 0x7f030041;
	public static final int ID_7F030042 = 0x7f030042;
	public static final int ID_7F030043 = 0x7f030043;
	public static final int ID_7F030044 = 0x7f030044;
	public static final int ID_7F030045 = 0x7f030045;
	public static final int ID_7F030046 = 0x7f030046;
	public static final int ID_7F030047 = 0x7f030047;
	public static final int ID_7F030048 = 0x7f030048;
	public static final int ID_7F030049 = 0x7f030049;
	public static final int ID_7F03004A = 0x7f03004a;
	public static final int ID_7F03004B = 0x7f03004b;
	public static final int ID_7F03004C = 0x7f03004c;
	public static final int ID_7F03004D = 0x7f03004d;
	public static final int ID_7F03004E = 0x7f03004e;
	public static final int ID_7F03004F = 0x7f03004f;
	public static final int ID_7F030050 = 0x7f030050;
	public static final int ID_7F030051 = 0x7f030051;
	public static final int ID_7F030052 = 0x7f030052;
	public static final int ID_7F030053 = 0x7f030053;
	public static final int ID_7F030054 = 0x7f030054;
	public static final int ID_7F030055 = 0x7f030055;
	public static final int ID_7F030056 = 0x7f030056;
	public static final int ID_7F030057 = 0x7f030057;
	public static final int ID_7F030058 = 0x7f030058;
	public static final int ID_7F030059 = 0x7f030059;
	public static final int ID_7F03005A = 0x7f03005a;
	public static final int ID_7F03005B = 0x7f03005b;
	public static final int ID_7F03005C = 0x7f03005c;
	public static final int ID_7F03005D = 0x7f03005d;
	public static final int ID_7F03005E = 0x7f03005e;
	public static final int ID_7F03005F = 0x7f03005f;
	public static final int ID_7F030060 = 0x7f030060;
	public static final int ID_7F030061 = 0x7f030061;
	public static final int ID_7F030062 = 0x7f030062;
	public static final int ID_7F030063 = 0x7f030063;
	public static final int ID_7F030064 = 0x7f030064;
	public static final int ID_7F030065 = 0x7f030065;
	public static final int ID_7F030066 = 0x7f030066;
	public static final int ID_7F030067 = 0x7f030067;
	public static final int ID_7F030068 = 0x7f030068;
	public static final int ID_7F030069 = 0x7f030069;
	public static final int ID_7F03006A = 0x7f03006a;
	public static final int ID_7F03006B = 0x7f03006b;
	public static final int ID_7F03006C = 0x7f03006c;
	/**
	 * Last and largest value: 0x7f03006d is 109 above 0x7f030000, which makes 110 fields counting
	 * the base itself.
	 */
	public static final int ID_7F03006D = 0x7f03006d;
}
