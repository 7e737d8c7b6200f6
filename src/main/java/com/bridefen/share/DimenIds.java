/*
 * Holds a single int constant, 0x7f0d0000, named after its own value.
 */
package com.bridefen.share;

/**
 * 资源ID，字段按其数值命名
 */
public final class DimenIds
{
    public static final int ID_7F0D0000 = 0x7f0d0000;
}
