/*
 * Twenty-three int constants declared in ascending order from 0x7f040000 to 0x7f040016, each named
 * after its own value. As compile-time constants, their values are copied into every class that
 * reads them, so a change here needs those classes recompiled.
 */
package com.bridefen.android.screen.phone.resources;

public final class LayoutIds {
  public static final int ID_7F040000 = 0x7f040000;
  public static final int ID_7F040001 = 0x7f040001;
  public static final int ID_7F040002 = 0x7f040002;
  public static final int ID_7F040003 = 0x7f040003;
  public static final int ID_7F040004 = 0x7f040004;
  public static final int ID_7F040005 = 0x7f040005;
  public static final int ID_7F040006 = 0x7f040006;
  public static final int ID_7F040007 = 0x7f040007;
  public static final int ID_7F040008 = 0x7f040008;
  public static final int ID_7F040009 = 0x7f040009;
  public static final int ID_7F04000A = 0x7f04000a;
  public static final int ID_7F04000B = 0x7f04000b;
  public static final int ID_7F04000C = 0x7f04000c;
  public static final int ID_7F04000D = 0x7f04000d;
  public static final int ID_7F04000E = 0x7f04000e;
  public static final int ID_7F04000F = 0x7f04000f;
  public static final int ID_7F040010 = 0x7f040010;
  public static final int ID_7F040011 = 0x7f040011;
  public static final int ID_7F040012 = 0x7f040012;
  public static final int ID_7F040013 = 0x7f040013;
  public static final int ID_7F040014 = 0x7f040014;
  public static final int ID_7F040015 = 0x7f040015;
  /**
   * The last offset is 0x16, which is 22, so together with offset 0 the block holds 23 values with
   * no gaps.
   */
  public static final int ID_7F040016 = 0x7f040016;
}
