/*
 * Five int constants, 0x7f0b0000 through 0x7f0b0004, each named after its own value, with third
 * byte 0x0b keeping them apart from the other tables.
 */
package com.baidu.resources;

public final class DimenResources {
    public static final int dimen_7f0b0000 = 0x7f0b0000;
    public static final int dimen_7f0b0001 = 0x7f0b0001;
    public static final int dimen_7f0b0002 = 0x7f0b0002;
    public static final int dimen_7f0b0003 = 0x7f0b0003;
    public static final int dimen_7f0b0004 = 0x7f0b0004;
}
