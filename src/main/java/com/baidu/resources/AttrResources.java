/*
 * Holds a fixed table of int constants whose values run consecutively from 0x7f010000 to
 * 0x7f010048, each named after its own value in hex. The constants are static final with constant
 * initializers, so javac inlines their values into every class that reads them; a changed value
 * reaches those classes only after they are recompiled. The third byte here is 0x01, while the
 * sibling tables in this package use 0x04, 0x08, 0x09, 0x0b and 0x0c, so no value repeats across
 * the tables.
 */
package com.baidu.resources;

/**
 * Each field is public and final, so callers read the values directly and nothing can reassign
 * them; because they are compile-time constants they may also serve as case labels in a switch.
 */
public final class AttrResources {
    /**
     * First entry. The low 16 bits start at zero and rise by one per field, so a field's offset
     * from this base is its position in the list: for example, 0x7f01000a is offset 10, the
     * eleventh field.
     */
    public static final int attr_7f010000 = 0x7f010000;
    public static final int attr_7f010001 = 0x7f010001;
    public static final int attr_7f010002 = 0x7f010002;
    public static final int attr_7f010003 = 0x7f010003;
    public static final int attr_7f010004 = 0x7f010004;
    public static final int attr_7f010005 = 0x7f010005;
    public static final int attr_7f010006 = 0x7f010006;
    public static final int attr_7f010007 = 0x7f010007;
    public static final int attr_7f010008 = 0x7f010008;
    public static final int attr_7f010009 = 0x7f010009;
    public static final int attr_7f01000a = 0x7f01000a;
    public static final int attr_7f01000b = 0x7f01000b;
    public static final int attr_7f01000c = 0x7f01000c;
    public static final int attr_7f01000d = 0x7f01000d;
    public static final int attr_7f01000e = 0x7f01000e;
    public static final int attr_7f01000f = 0x7f01000f;
    public static final int attr_7f010010 = 0x7f010010;
    public static final int attr_7f010011 = 0x7f010011;
    public static final int attr_7f010012 = 0x7f010012;
    public static final int attr_7f010013 = 0x7f010013;
    public static final int attr_7f010014 = 0x7f010014;
    public static final int attr_7f010015 = 0x7f010015;
    public static final int attr_7f010016 = 0x7f010016;
    public static final int attr_7f010017 = 0x7f010017;
    public static final int attr_7f010018 = 0x7f010018;
    public static final int attr_7f010019 = 0x7f010019;
    public static final int attr_7f01001a = 0x7f01001a;
    public static final int attr_7f01001b = 0x7f01001b;
    public static final int attr_7f01001c = 0x7f01001c;
    public static final int attr_7f01001d = 0x7f01001d;
    public static final int attr_7f01001e = 0x7f01001e;
    public static final int attr_7f01001f = 0x7f01001f;
    /**
     * Past 0x7f01001f the low byte carries into the next hex digit, 0x7f010020, and the numbering
     * continues unbroken.
     */
    public static final int attr_7f010020 = 0x7f010020;
    public static final int attr_7f010021 = 0x7f010021;
    public static final int attr_7f010022 = 0x7f010022;
    public static final int attr_7f010023 = 0x7f010023;
    public static final int attr_7f010024 = 0x7f010024;
    public static final int attr_7f010025 = 0x7f010025;
    public static final int attr_7f010026 = 0x7f010026;
    public static final int attr_7f010027 = 0x7f010027;
    public static final int attr_7f010028 = 0x7f010028;
    public static final int attr_7f010029 = 0x7f010029;
    public static final int attr_7f01002a = 0x7f01002a;
    public static final int attr_7f01002b = 0x7f01002b;
    public static final int attr_7f01002c = 0x7f01002c;
    public static final int attr_7f01002d = 0x7f01002d;
    public static final int attr_7f01002e = 0x7f01002e;
    public static final int attr_7f01002f = 0x7f01002f;
    public static final int attr_7f010030 = 0x7f010030;
    public static final int attr_7f010031 = 0x7f010031;
    public static final int attr_7f010032 = 0x7f010032;
    public static final int attr_7f010033 = 0x7f010033;
    public static final int attr_7f010034 = 0x7f010034;
    public static final int attr_7f010035 = 0x7f010035;
    public static final int attr_7f010036 = 0x7f010036;
    public static final int attr_7f010037 = 0x7f010037;
    public static final int attr_7f010038 = 0x7f010038;
    public static final int attr_7f010039 = 0x7f010039;
    public static final int attr_7f01003a = 0x7f01003a;
    public static final int attr_7f01003b = 0x7f01003b;
    public static final int attr_7f01003c = 0x7f01003c;
    public static final int attr_7f01003d = 0x7f01003d;
    public static final int attr_7f01003e = 0x7f01003e;
    public static final int attr_7f01003f = 0x7f01003f;
    public static final int attr_7f010040 = 0x7f010040;
    public static final int attr_7f010041 = 0x7f010041;
    public static final int attr_7f010042 = 0x7f010042;
    public static final int attr_7f010043 = 0x7f010043;
    public static final int attr_7f010044 = 0x7f010044;
    public static final int attr_7f010045 = 0x7f010045;
    public static final int attr_7f010046 = 0x7f010046;
    public static final int attr_7f010047 = 0x7f010047;
    /**
     * Last entry. 0x48 is 72, so the table spans offsets 0 through 72, 73 values in all; a
     * constant appended in this scheme would take 0x7f010049.
     */
    public static final int attr_7f010048 = 0x7f010048;
}
