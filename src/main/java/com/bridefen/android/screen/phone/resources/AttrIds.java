/*
 * Holds 73 int constants, each named after its own hex value, that cover every value from
 * 0x7f010000 to 0x7f010048 once, with no gaps or repeats, though they are declared in no numeric
 * order. All are static final compile-time constants, so Java copies their values into any class
 * that reads them, and a changed value takes effect there only after those classes are recompiled.
 * As constant expressions they can also serve as case labels in a switch.
 */
package com.bridefen.android.screen.phone.resources;

public final class AttrIds {
  /**
   * Declaration order carries no meaning: this first entry is offset 0x3e into the block, so a
   * lookup by value has to search the list rather than index it by position.
   */
  public static final int ID_7F01003E = 0x7f01003e;
  public static final int ID_7F01003D = 0x7f01003d;
  public static final int ID_7F010047 = 0x7f010047;
  public static final int ID_7F010037 = 0x7f010037;
  public static final int ID_7F010039 = 0x7f010039;
  public static final int ID_7F010040 = 0x7f010040;
  public static final int ID_7F010038 = 0x7f010038;
  public static final int ID_7F010044 = 0x7f010044;
  public static final int ID_7F01003A = 0x7f01003a;
  public static final int ID_7F01003F = 0x7f01003f;
  public static final int ID_7F010036 = 0x7f010036;
  public static final int ID_7F010045 = 0x7f010045;
  public static final int ID_7F010043 = 0x7f010043;
  public static final int ID_7F01003B = 0x7f01003b;
  public static final int ID_7F010041 = 0x7f010041;
  public static final int ID_7F01001A = 0x7f01001a;
  public static final int ID_7F010027 = 0x7f010027;
  public static final int ID_7F010015 = 0x7f010015;
  public static final int ID_7F01000D = 0x7f01000d;
  public static final int ID_7F01000C = 0x7f01000c;
  public static final int ID_7F010008 = 0x7f010008;
  public static final int ID_7F010009 = 0x7f010009;
  public static final int ID_7F01001B = 0x7f01001b;
  public static final int ID_7F01001C = 0x7f01001c;
  public static final int ID_7F010016 = 0x7f010016;
  public static final int ID_7F010034 = 0x7f010034;
  public static final int ID_7F010003 = 0x7f010003;
  public static final int ID_7F010035 = 0x7f010035;
  public static final int ID_7F01002D = 0x7f01002d;
  public static final int ID_7F010033 = 0x7f010033;
  public static final int ID_7F010031 = 0x7f010031;
  public static final int ID_7F010030 = 0x7f010030;
  public static final int ID_7F01002E = 0x7f01002e;
  public static final int ID_7F010032 = 0x7f010032;
  public static final int ID_7F010028 = 0x7f010028;
  public static final int ID_7F010029 = 0x7f010029;
  public static final int ID_7F010006 = 0x7f010006;
  public static final int ID_7F010007 = 0x7f010007;
  public static final int ID_7F01002F = 0x7f01002f;
  public static final int ID_7F010017 = 0x7f010017;
  /**
   * Neighbouring values such as 0x7f010001 and 0x7f010002 may sit together, as here, or far apart,
   * so a new constant has to be checked against the whole list to keep all values unique.
   */
  public static final int ID_7F010001 = 0x7f010001;
  public static final int ID_7F010002 = 0x7f010002;
  public static final int ID_7F01000E = 0x7f01000e;
  public static final int ID_7F01000F = 0x7f01000f;
  public static final int ID_7F010010 = 0x7f010010;
  public static final int ID_7F010012 = 0x7f010012;
  public static final int ID_7F010011 = 0x7f010011;
  public static final int ID_7F010013 = 0x7f010013;
  public static final int ID_7F010005 = 0x7f010005;
  public static final int ID_7F010004 = 0x7f010004;
  public static final int ID_7F010014 = 0x7f010014;
  public static final int ID_7F01001F = 0x7f01001f;
  public static final int ID_7F01000B = 0x7f01000b;
  public static final int ID_7F01002B = 0x7f01002b;
  public static final int ID_7F01000A = 0x7f01000a;
  public static final int ID_7F01002C = 0x7f01002c;
  public static final int ID_7F01002A = 0x7f01002a;
  public static final int ID_7F010018 = 0x7f010018;
  public static final int ID_7F010020 = 0x7f010020;
  public static final int ID_7F010023 = 0x7f010023;
  public static final int ID_7F010022 = 0x7f010022;
  public static final int ID_7F010024 = 0x7f010024;
  public static final int ID_7F010021 = 0x7f010021;
  public static final int ID_7F010025 = 0x7f010025;
  public static final int ID_7F01001E = 0x7f01001e;
  public static final int ID_7F010026 = 0x7f010026;
  public static final int ID_7F01001D = 0x7f01001d;
  /**
   * Lowest value of the block, 0x7f010000, declared near the end of the list.
   */
  public static final int ID_7F010000 = 0x7f010000;
  public static final int ID_7F010019 = 0x7f010019;
  public static final int ID_7F010046 = 0x7f010046;
  public static final int ID_7F010042 = 0x7f010042;
  public static final int ID_7F01003C = 0x7f01003c;
  /**
   * Highest value, 0x7f010048; 0x48 is 72, so offsets 0 through 72 give exactly the 73 constants
   * declared here.
   */
  public static final int ID_7F010048 = 0x7f010048;
}
