/*
 * Three int constants, 0x7f0c0000 to 0x7f0c0002, declared highest value first.
 */
package com.bridefen.android.screen.phone.resources;

public final class IdValues {
  public static final int ID_7F0C0002 = 0x7f0c0002;
  public static final int ID_7F0C0001 = 0x7f0c0001;
  public static final int ID_7F0C0000 = 0x7f0c0000;
}
