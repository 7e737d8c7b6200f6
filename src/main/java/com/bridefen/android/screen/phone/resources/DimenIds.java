/*
 * Five int constants, 0x7f0b0000 through 0x7f0b0004, declared in ascending order, each named after
 * its own value.
 */
package com.bridefen.android.screen.phone.resources;

public final class DimenIds {
  public static final int ID_7F0B0000 = 0x7f0b0000;
  public static final int ID_7F0B0001 = 0x7f0b0001;
  public static final int ID_7F0B0002 = 0x7f0b0002;
  public static final int ID_7F0B0003 = 0x7f0b0003;
  public static final int ID_7F0B0004 = 0x7f0b0004;
}
