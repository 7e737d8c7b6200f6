/*
 * Three constants, 0x7f0c0000 through 0x7f0c0002, each named after its own value.
 */
package com.baidu.resources;

public final class IdResources {
    public static final int id_7f0c0000 = 0x7f0c0000;
    public static final int id_7f0c0001 = 0x7f0c0001;
    public static final int id_7f0c0002 = 0x7f0c0002;
}
