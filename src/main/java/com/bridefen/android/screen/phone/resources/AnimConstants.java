/*
 * Holds one compile-time int constant, ANIM_A, inlined into every class that reads it.
 */
package com.bridefen.android.screen.phone.resources;

/**anim字符常量池.*/
public final class AnimConstants {

    public static final int ANIM_A = 2131558400;
}
