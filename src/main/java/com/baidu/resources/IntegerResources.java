/*
 * Twenty-three int constants, 0x7f040000 through 0x7f040016, each named after its own hex value.
 * They are compile-time constants inlined by javac wherever they are read, so an edit here needs
 * the reading classes recompiled.
 */
package com.baidu.resources;

public final class IntegerResources {
    /**
     * First entry, at third byte 0x04. Each later field adds one to the low 16 bits, so 0x7f04000f
     * is offset 15, the 16th field.
     */
    public static final int integer_7f040000 = 0x7f040000;
    public static final int integer_7f040001 = 0x7f040001;
    public static final int integer_7f040002 = 0x7f040002;
    public static final int integer_7f040003 = 0x7f040003;
    public static final int integer_7f040004 = 0x7f040004;
    public static final int integer_7f040005 = 0x7f040005;
    public static final int integer_7f040006 = 0x7f040006;
    public static final int integer_7f040007 = 0x7f040007;
    public static final int integer_7f040008 = 0x7f040008;
    public static final int integer_7f040009 = 0x7f040009;
    public static final int integer_7f04000a = 0x7f04000a;
    public static final int integer_7f04000b = 0x7f04000b;
    public static final int integer_7f04000c = 0x7f04000c;
    public static final int integer_7f04000d = 0x7f04000d;
    public static final int integer_7f04000e = 0x7f04000e;
    public static final int integer_7f04000f = 0x7f04000f;
    public static final int integer_7f040010 = 0x7f040010;
    public static final int integer_7f040011 = 0x7f040011;
    public static final int integer_7f040012 = 0x7f040012;
    public static final int integer_7f040013 = 0x7f040013;
    public static final int integer_7f040014 = 0x7f040014;
    public static final int integer_7f040015 = 0x7f040015;
    /**
     * Last entry. 0x16 is 22, so offsets 0 through 22 give the 23 fields; the next value in this
     * sequence would be 0x7f040017.
     */
    public static final int integer_7f040016 = 0x7f040016;
}
