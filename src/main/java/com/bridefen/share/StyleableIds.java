/*
 * Pairs int arrays of attribute IDs with index constants that give each ID's position in its
 * array, so code reading the attributes can find a value by index. Every array is in ascending
 * numeric order, and every index constant matches its ID's actual position. Several IDs appear in
 * more than one array at different positions, so an index constant is valid only with the array
 * named in its prefix.
 */
package com.bridefen.share;

/**
 * 样式属性ID。
 * 属性数组按其最后一个属性ID命名，下标常量按数组名加该下标处的属性ID命名。
 */
public final class StyleableIds
{
	/**
	 * This array holds nine IDs; for example, 0x7f020018 is at position 4, so
	 * STYLEABLE_7F02001C_7F020018 is 4. Inserting an ID shifts every later index, and all the
	 * affected constants must then be updated together.
	 */
	public static final int[] STYLEABLE_7F02001C = { 0x010100c4, 0x010100d4, 0x7f020014, 0x7f020016,
			0x7f020018, 0x7f020019, 0x7f02001a, 0x7f02001b, 0x7f02001c };
	public static final int STYLEABLE_7F02001C_010100D4 = 1;
	public static final int STYLEABLE_7F02001C_010100C4 = 0;
	public static final int STYLEABLE_7F02001C_7F020014 = 2;
	public static final int STYLEABLE_7F02001C_7F020018 = 4;
	public static final int STYLEABLE_7F02001C_7F020019 = 5;
	public static final int STYLEABLE_7F02001C_7F02001A = 6;
	public static final int STYLEABLE_7F02001C_7F02001B = 7;
	public static final int STYLEABLE_7F02001C_7F02001C = 8;
	public static final int STYLEABLE_7F02001C_7F020016 = 3;

	public static final int[] STYLEABLE_7F02001E = {0x010100d4, 0x7f020014, 0x7f020015,
			0x7f020016, 0x7f020017, 0x7f02001d, 0x7f02001e };
	/**
	 * 0x010100d4 is at index 0 here, but at 1 in STYLEABLE_7F02001C, 2 in STYLEABLE_7F020029 and 0
	 * in STYLEABLE_7F02002C.
	 */
	public static final int STYLEABLE_7F02001E_010100D4 = 0;
	public static final int STYLEABLE_7F02001E_7F020014 = 1;
	public static final int STYLEABLE_7F02001E_7F02001E = 6;
	public static final int STYLEABLE_7F02001E_7F02001D = 5;
	public static final int STYLEABLE_7F02001E_7F020015 = 2;
	public static final int STYLEABLE_7F02001E_7F020016 = 3;
	public static final int STYLEABLE_7F02001E_7F020017 = 4;

	/**
	 * These are nineteen contiguous IDs, 0x7f020036 through 0x7f020048, so each index is the ID
	 * minus 0x7f020036; for example, 0x7f020046 gives 0x10 = 16.
	 */
	public static final int[] STYLEABLE_7F020048 = { 0x7f020036, 0x7f020037, 0x7f020038,
			0x7f020039, 0x7f02003a, 0x7f02003b, 0x7f02003c, 0x7f02003d,
			0x7f02003e, 0x7f02003f, 0x7f020040, 0x7f020041, 0x7f020042,
			0x7f020043, 0x7f020044, 0x7f020045, 0x7f020046, 0x7f020047,
			0x7f020048 };
	/**
	 * Index constants are declared in no particular order; only their values matter, not their
	 * position in the file.
	 */
	public static final int STYLEABLE_7F020048_7F020046 = 16;
	public static final int STYLEABLE_7F020048_7F020042 = 12;
	public static final int STYLEABLE_7F020048_7F02003C = 6;
	public static final int STYLEABLE_7F020048_7F020048 = 18;
	public static final int STYLEABLE_7F020048_7F02003E = 8;
	public static final int STYLEABLE_7F020048_7F02003D = 7;
	public static final int STYLEABLE_7F020048_7F020047 = 17;
	public static final int STYLEABLE_7F020048_7F020037 = 1;
	public static final int STYLEABLE_7F020048_7F020039 = 3;
	public static final int STYLEABLE_7F020048_7F020040 = 10;
	public static final int STYLEABLE_7F020048_7F020038 = 2;
	public static final int STYLEABLE_7F020048_7F020044 = 14;
	public static final int STYLEABLE_7F020048_7F02003A = 4;
	public static final int STYLEABLE_7F020048_7F02003F = 9;
	public static final int STYLEABLE_7F020048_7F020036 = 0;
	public static final int STYLEABLE_7F020048_7F020045 = 15;
	public static final int STYLEABLE_7F020048_7F020043 = 13;
	public static final int STYLEABLE_7F020048_7F02003B = 5;
	public static final int STYLEABLE_7F020048_7F020041 = 11;

	/**
	 * These are fourteen contiguous IDs starting at 0x7f020000, so each index equals the ID's low
	 * byte; for example, 0x7f02000b is at 11.
	 */
	public static final int[] STYLEABLE_7F02000D = new int[] { 0x7f020000, 0x7f020001, 0x7f020002, 0x7f020003, 0x7f020004, 0x7f020005, 
		0x7f020006,  0x7f020007,0x7f020008, 0x7f020009, 0x7f02000a, 0x7f02000b,
		0x7f02000c, 0x7f02000d };
	public static final int STYLEABLE_7F02000D_7F020003 = 3;
	public static final int STYLEABLE_7F02000D_7F020005 = 5;
	public static final int STYLEABLE_7F02000D_7F020004 = 4;
	public static final int STYLEABLE_7F02000D_7F02000B =  11;
	public static final int STYLEABLE_7F02000D_7F02000A = 10;
	public static final int STYLEABLE_7F02000D_7F020000 = 0;
	public static final int STYLEABLE_7F02000D_7F02000D = 13;
	public static final int STYLEABLE_7F02000D_7F02000C = 12;
	public static final int STYLEABLE_7F02000D_7F020008 = 8;
	public static final int STYLEABLE_7F02000D_7F020009 = 9;
	public static final int STYLEABLE_7F02000D_7F020006 = 6;
	public static final int STYLEABLE_7F02000D_7F020007 = 7;
	public static final int STYLEABLE_7F02000D_7F020001 = 1;
	public static final int STYLEABLE_7F02000D_7F020002 = 2;

	/**
	 * These are eight IDs from 0x7f02002e to 0x7f020035, and each index is the ID minus
	 * 0x7f02002e, which puts 0x7f020034 at 6.
	 */
	public static final int[] STYLEABLE_7F020035 = new int[] { 0x7f02002e, 0x7f02002f,
		0x7f020030, 0x7f020031, 0x7f020032, 0x7f020033, 0x7f020034, 0x7f020035 };
	public static final int STYLEABLE_7F020035_7F020034 = 6;
    public static final int STYLEABLE_7F020035_7F020035 = 7;
    public static final int STYLEABLE_7F020035_7F020033 = 5;
    public static final int STYLEABLE_7F020035_7F020031 = 3;
    public static final int STYLEABLE_7F020035_7F020030 = 2;
    public static final int STYLEABLE_7F020035_7F02002E = 0;
    public static final int STYLEABLE_7F020035_7F020032 = 4;
    public static final int STYLEABLE_7F020035_7F02002F = 1;

	/**
	 * These are seven IDs from 0x01010095 to 0x0101009b, all with the 0x0101 high half rather than
	 * 0x7f02; 0x01010098 is at 3.
	 */
	public static final int[] STYLEABLE_0101009B = { 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x01010099, 0x0101009a, 0x0101009b };
	public static final int STYLEABLE_0101009B_01010098 = 3;
	public static final int STYLEABLE_0101009B_01010099 = 4;
	public static final int STYLEABLE_0101009B_0101009A = 5;
	public static final int STYLEABLE_0101009B_0101009B = 6;
	public static final int STYLEABLE_0101009B_01010095 = 0;
	public static final int STYLEABLE_0101009B_01010097 = 2;
	public static final int STYLEABLE_0101009B_01010096 = 1;

	/**
	 * This is a single-element array, so its only index constant is 0; the trailing comma in the
	 * initializer adds no element.
	 */
	public static final int[] STYLEABLE_7F02002D = new int[] { 0x7f02002d, };
	public static final int STYLEABLE_7F02002D_7F02002D = 0;

	/**
	 * This array holds fifteen IDs: three with the 0x0101 high half come first, then 0x7f020015 at
	 * 3, then 0x7f02001f through 0x7f020029 at 4 to 14. So 0x7f020023 is at 4 + (0x23 - 0x1f) = 8.
	 */
	public static final int[] STYLEABLE_7F020029 = new int[] { 0x01010095, 0x01010098, 0x010100d4, 0x7f020015, 0x7f02001f, 0x7f020020, 
		0x7f020021, 0x7f020022, 0x7f020023, 0x7f020024, 0x7f020025, 0x7f020026, 
		0x7f020027, 0x7f020028, 0x7f020029  };
	public static final int STYLEABLE_7F020029_010100D4 =  2;
    public static final int STYLEABLE_7F020029_01010098 =  1;
    public static final int STYLEABLE_7F020029_01010095 =  0;
    public static final int STYLEABLE_7F020029_7F02001F =  4;
    public static final int STYLEABLE_7F020029_7F020020 =  5;
    public static final int STYLEABLE_7F020029_7F020023 =  8;
    public static final int STYLEABLE_7F020029_7F020022 =  7;
    public static final int STYLEABLE_7F020029_7F020024 =  9;
    public static final int STYLEABLE_7F020029_7F020021 =  6;
    public static final int STYLEABLE_7F020029_7F020025 = 10;
    public static final int STYLEABLE_7F020029_7F020026 = 11;
    public static final int STYLEABLE_7F020029_7F020027 = 12;
    public static final int STYLEABLE_7F020029_7F020015 =  3;
    public static final int STYLEABLE_7F020029_7F020028 = 13;
    public static final int STYLEABLE_7F020029_7F020029 = 14;

	/**
	 * This array holds five IDs. 0x7f020015 is at 1 here but at 2 in STYLEABLE_7F02001E and 3 in
	 * STYLEABLE_7F020029, so indices from different arrays must not be mixed.
	 */
	public static final int[] STYLEABLE_7F02002C = new int[] { 0x010100d4, 0x7f020015, 0x7f02002a, 0x7f02002b, 
		0x7f02002c};
	public static final int STYLEABLE_7F02002C_010100D4 =   0;
    public static final int STYLEABLE_7F02002C_7F02002B =   3;
    public static final int STYLEABLE_7F02002C_7F02002C =   4;
    public static final int STYLEABLE_7F02002C_7F02002A =   2;
    public static final int STYLEABLE_7F02002C_7F020015 =   1;

	/**
	 * These are six contiguous IDs from 0x7f02000e, so 0x7f020012 is at 0x12 - 0x0e = 4.
	 */
	public static final int[] STYLEABLE_7F020013 = new int[] { 0x7f02000e, 0x7f02000f, 0x7f020010, 0x7f020011, 
		0x7f020012, 0x7f020013
			};
	public static final int STYLEABLE_7F020013_7F02000E =   0;
    public static final int STYLEABLE_7F020013_7F02000F =   1;
    public static final int STYLEABLE_7F020013_7F020010 =   2;
    public static final int STYLEABLE_7F020013_7F020012 =   4;
    public static final int STYLEABLE_7F020013_7F020011 =   3;
    public static final int STYLEABLE_7F020013_7F020013 =   5;
}
