/*
 * Three int id constants whose values fall by one from a to c.
 */
package com.bridefen.android.pad.test;

public final class ArrayIds {
    public static final int a = 2131492866;
    public static final int b = 2131492865;
    public static final int c = 2131492864;
}
