/*
 * Holds seven compile-time int constants covering 2131361792 to 2131361798 once each; STRING_G has
 * the lowest value and STRING_A the highest.
 */
package com.bridefen.android.screen.phone.resources;

/**String字符常量池.*/
public final class StringIds {

    public static final int STRING_A = 2131361798;

    public static final int STRING_B = 2131361793;

    public static final int STRING_C = 2131361794;

    public static final int STRING_D = 2131361795;

    public static final int STRING_E = 2131361796;

    public static final int STRING_F = 2131361797;

    public static final int STRING_G = 2131361792;
}
