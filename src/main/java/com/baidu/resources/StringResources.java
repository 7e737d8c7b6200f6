/*
 * Holds 190 int constants, 0x7f080000 through 0x7f0800bd, each named with the hex of its own
 * value, so a name and its value have to change together. All are static final with constant
 * initializers, which makes them compile-time constants: javac copies the numbers into each class
 * that reads them, and a class compiled against older values keeps those values until it is
 * rebuilt. The third byte, 0x08, appears in no other table in this package, so these values never
 * equal an attr, dimen, id, integer or style constant declared here.
 */
package com.baidu.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no methods, so its whole content is
 * the constants below, read statically, as in StringResources.string_7f080000.
 */
public final class StringResources {
    /**
     * Base of the run. Each later field adds one to the low 16 bits, so a field's position is its
     * value minus 0x7f080000: for example, 0x7f080019 sits at offset 25, the 26th field.
     */
    public static final int string_7f080000 = 0x7f080000;
    public static final int string_7f080001 = 0x7f080001;
    public static final int string_7f080002 = 0x7f080002;
    public static final int string_7f080003 = 0x7f080003;
    public static final int string_7f080004 = 0x7f080004;
    public static final int string_7f080005 = 0x7f080005;
    public static final int string_7f080006 = 0x7f080006;
    public static final int string_7f080007 = 0x7f080007;
    public static final int string_7f080008 = 0x7f080008;
    public static final int string_7f080009 = 0x7f080009;
    public static final int string_7f08000a = 0x7f08000a;
    public static final int string_7f08000b = 0x7f08000b;
    public static final int string_7f08000c = 0x7f08000c;
    public static final int string_7f08000d = 0x7f08000d;
    public static final int string_7f08000e = 0x7f08000e;
    public static final int string_7f08000f = 0x7f08000f;
    /**
     * Offset 0x10 = 16. From here the upper hex digit of the low byte counts up, and each step of
     * that digit marks a block of 16 fields.
     */
    public static final int string_7f080010 = 0x7f080010;
    public static final int string_7f080011 = 0x7f080011;
    public static final int string_7f080012 = 0x7f080012;
    public static final int string_7f080013 = 0x7f080013;
    public static final int string_7f080014 = 0x7f080014;
    public static final int string_7f080015 = 0x7f080015;
    public static final int string_7f080016 = 0x7f080016;
    public static final int string_7f080017 = 0x7f080017;
    public static final int string_7f080018 = 0x7f080018;
    public static final int string_7f080019 = 0x7f080019;
    public static final int string_7f08001a = 0x7f08001a;
    public static final int string_7f08001b = 0x7f08001b;
    public static final int string_7f08001c = 0x7f08001c;
    public static final int string_7f08001d = 0x7f08001d;
    public static final int string_7f08001e = 0x7f08001e;
    public static final int string_7f08001f = 0x7f08001f;
    /**
     * Offset 0x20 = 32, the 33rd field, which starts the third block of sixteen.
     */
    public static final int string_7f080020 = 0x7f080020;
    public static final int string_7f080021 = 0x7f080021;
    public static final int string_7f080022 = 0x7f080022;
    public static final int string_7f080023 = 0x7f080023;
    public static final int string_7f080024 = 0x7f080024;
    public static final int string_7f080025 = 0x7f080025;
    public static final int string_7f080026 = 0x7f080026;
    public static final int string_7f080027 = 0x7f080027;
    public static final int string_7f080028 = 0x7f080028;
    public static final int string_7f080029 = 0x7f080029;
    public static final int string_7f08002a = 0x7f08002a;
    public static final int string_7f08002b = 0x7f08002b;
    public static final int string_7f08002c = 0x7f08002c;
    public static final int string_7f08002d = 0x7f08002d;
    public static final int string_7f08002e = 0x7f08002e;
    public static final int string_7f08002f = 0x7f08002f;
    public static final int string_7f080030 = 0x7f080030;
    public static final int string_7f080031 = 0x7f080031;
    public static final int string_7f080032 = 0x7f080032;
    public static final int string_7f080033 = 0x7f080033;
    public static final int string_7f080034 = 0x7f080034;
    public static final int string_7f080035 = 0x7f080035;
    public static final int string_7f080036 = 0x7f080036;
    public static final int string_7f080037 = 0x7f080037;
    public static final int string_7f080038 = 0x7f080038;
    public static final int string_7f080039 = 0x7f080039;
    public static final int string_7f08003a = 0x7f08003a;
    public static final int string_7f08003b = 0x7f08003b;
    public static final int string_7f08003c = 0x7f08003c;
    public static final int string_7f08003d = 0x7f08003d;
    public static final int string_7f08003e = 0x7f08003e;
    public static final int string_7f08003f = 0x7f08003f;
    /**
     * Offset 0x40 = 64, so exactly 64 fields come before this one.
     */
    public static final int string_7f080040 = 0x7f080040;
    public static final int string_7f080041 = 0x7f080041;
    public static final int string_7f080042 = 0x7f080042;
    public static final int string_7f080043 = 0x7f080043;
    public static final int string_7f080044 = 0x7f080044;
    public static final int string_7f080045 = 0x7f080045;
    public static final int string_7f080046 = 0x7f080046;
    public static final int string_7f080047 = 0x7f080047;
    public static final int string_7f080048 = 0x7f080048;
    public static final int string_7f080049 = 0x7f080049;
    public static final int string_7f08004a = 0x7f08004a;
    public static final int string_7f08004b = 0x7f08004b;
    public static final int string_7f08004c = 0x7f08004c;
    public static final int string_7f08004d = 0x7f08004d;
    public static final int string_7f08004e = 0x7f08004e;
    public static final int string_7f08004f = 0x7f08004f;
    public static final int string_7f080050 = 0x7f080050;
    public static final int string_7f080051 = 0x7f080051;
    public static final int string_7f080052 = 0x7f080052;
    public static final int string_7f080053 = 0x7f080053;
    public static final int string_7f080054 = 0x7f080054;
    public static final int string_7f080055 = 0x7f080055;
    public static final int string_7f080056 = 0x7f080056;
    public static final int string_7f080057 = 0x7f080057;
    public static final int string_7f080058 = 0x7f080058;
    public static final int string_7f080059 = 0x7f080059;
    public static final int string_7f08005a = 0x7f08005a;
    public static final int string_7f08005b = 0x7f08005b;
    public static final int string_7f08005c = 0x7f08005c;
    public static final int string_7f08005d = 0x7f08005d;
    public static final int string_7f08005e = 0x7f08005e;
    public static final int string_7f08005f = 0x7f08005f;
    public static final int string_7f080060 = 0x7f080060;
    public static final int string_7f080061 = 0x7f080061;
    public static final int string_7f080062 = 0x7f080062;
    public static final int string_7f080063 = 0x7f080063;
    public static final int string_7f080064 = 0x7f080064;
    public static final int string_7f080065 = 0x7f080065;
    public static final int string_7f080066 = 0x7f080066;
    public static final int string_7f080067 = 0x7f080067;
    public static final int string_7f080068 = 0x7f080068;
    public static final int string_7f080069 = 0x7f080069;
    public static final int string_7f08006a = 0x7f08006a;
    public static final int string_7f08006b = 0x7f08006b;
    public static final int string_7f08006c = 0x7f08006c;
    public static final int string_7f08006d = 0x7f08006d;
    public static final int string_7f08006e = 0x7f08006e;
    public static final int string_7f08006f = 0x7f08006f;
    public static final int string_7f080070 = 0x7f080070;
    public static final int string_7f080071 = 0x7f080071;
    public static final int string_7f080072 = 0x7f080072;
    public static final int string_7f080073 = 0x7f080073;
    public static final int string_7f080074 = 0x7f080074;
    public static final int string_7f080075 = 0x7f080075;
    public static final int string_7f080076 = 0x7f080076;
    public static final int string_7f080077 = 0x7f080077;
    public static final int string_7f080078 = 0x7f080078;
    public static final int string_7f080079 = 0x7f080079;
    public static final int string_7f08007a = 0x7f08007a;
    public static final int string_7f08007b = 0x7f08007b;
    public static final int string_7f08007c = 0x7f08007c;
    public static final int string_7f08007d = 0x7f08007d;
    public static final int string_7f08007e = 0x7f08007e;
    public static final int string_7f08007f = 0x7f08007f;
    /**
     * Offset 0x80 = 128. The low byte now has its top bit set, but the top byte of the int is
     * 0x7f, so the value stays positive and no sign change occurs.
     */
    public static final int string_7f080080 = 0x7f080080;
    public static final int string_7f080081 = 0x7f080081;
    public static final int string_7f080082 = 0x7f080082;
    public static final int string_7f080083 = 0x7f080083;
    public static final int string_7f080084 = 0x7f080084;
    public static final int string_7f080085 = 0x7f080085;
    public static final int string_7f080086 = 0x7f080086;
    public static final int string_7f080087 = 0x7f080087;
    public static final int string_7f080088 = 0x7f080088;
    public static final int string_7f080089 = 0x7f080089;
    public static final int string_7f08008a = 0x7f08008a;
    public static final int string_7f08008b = 0x7f08008b;
    public static final int string_7f08008c = 0x7f08008c;
    public static final int string_7f08008d = 0x7f08008d;
    public static final int string_7f08008e = 0x7f08008e;
    public static final int string_7f08008f = 0x7f08008f;
    public static final int string_7f080090 = 0x7f080090;
    public static final int string_7f080091 = 0x7f080091;
    public static final int string_7f080092 = 0x7f080092;
    public static final int string_7f080093 = 0x7f080093;
    public static final int string_7f080094 = 0x7f080094;
    public static final int string_7f080095 = 0x7f080095;
    public static final int string_7f080096 = 0x7f080096;
    public static final int string_7f080097 = 0x7f080097;
    public static final int string_7f080098 = 0x7f080098;
    public static final int string_7f080099 = 0x7f080099;
    public static final int string_7f08009a = 0x7f08009a;
    public static final int string_7f08009b = 0x7f08009b;
    public static final int string_7f08009c = 0x7f08009c;
    public static final int string_7f08009d = 0x7f08009d;
    public static final int string_7f08009e = 0x7f08009e;
    public static final int string_7f08009f = 0x7f08009f;
    /**
     * Offset 0xa0 = 160. From here to the end the low byte runs from a0 to bd, 30 fields.
     */
    public static final int string_7f0800a0 = 0x7f0800a0;
    public static final int string_7f0800a1 = 0x7f0800a1;
    public static final int string_7f0800a2 = 0x7f0800a2;
    public static final int string_7f0800a3 = 0x7f0800a3;
    public static final int string_7f0800a4 = 0x7f0800a4;
    public static final int string_7f0800a5 = 0x7f0800a5;
    public static final int string_7f0800a6 = 0x7f0800a6;
    public static final int string_7f0800a7 = 0x7f0800a7;
    public static final int string_7f0800a8 = 0x7f0800a8;
    public static final int string_7f0800a9 = 0x7f0800a9;
    public static final int string_7f0800aa = 0x7f0800aa;
    public static final int string_7f0800ab = 0x7f0800ab;
    public static final int string_7f0800ac = 0x7f0800ac;
    public static final int string_7f0800ad = 0x7f0800ad;
    public static final int string_7f0800ae = 0x7f0800ae;
    public static final int string_7f0800af = 0x7f0800af;
    public static final int string_7f0800b0 = 0x7f0800b0;
    public static final int string_7f0800b1 = 0x7f0800b1;
    public static final int string_7f0800b2 = 0x7f0800b2;
    public static final int string_7f0800b3 = 0x7f0800b3;
    public static final int string_7f0800b4 = 0x7f0800b4;
    public static final int string_7f0800b5 = 0x7f0800b5;
    public static final int string_7f0800b6 = 0x7f0800b6;
    public static final int string_7f0800b7 = 0x7f0800b7;
    public static final int string_7f0800b8 = 0x7f0800b8;
    public static final int string_7f0800b9 = 0x7f0800b9;
    public static final int string_7f0800ba = 0x7f0800ba;
    public static final int string_7f0800bb = 0x7f0800bb;
    public static final int string_7f0800bc = 0x7f0800bc;
    /**
     * Last entry. 0xbd is 189, so offsets 0 through 189 make 190 fields, and the next value in
     * sequence would be 0x7f0800be.
     */
    public static final int string_7f0800bd = 0x7f0800bd;
}
