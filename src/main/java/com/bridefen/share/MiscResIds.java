/*
 * Holds seven integer resource id constants with no behavior; they are listed out of numeric
 * order.
 */
package com.bridefen.share;

// Resource id constants, each named after its id value.
public final class MiscResIds
{

    /**
     * The values form a gapless block from 0x7F0A0000 to 0x7F0A0006, so a new constant's decimal
     * value must equal the hex in its name.
     */
    public static final int MISC_7F0A0006 = 2131361798;
    public static final int MISC_7F0A0001 = 2131361793;
    public static final int MISC_7F0A0002 = 2131361794;
    public static final int MISC_7F0A0003 = 2131361795;
    public static final int MISC_7F0A0004 = 2131361796;
    public static final int MISC_7F0A0005 = 2131361797;
    public static final int MISC_7F0A0000 = 2131361792;
}
