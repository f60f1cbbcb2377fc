/*
 * Android color resource ids as int constants, for APIs that expect a color resource id rather
 * than a color value. Pass one to a lookup such as ContextCompat.getColor to get the actual color.
 */
package app.wallet.ui;

public final class ColorRes {
    /**
     * These are compile-time constants that are inlined into callers, so a changed value takes
     * effect only in callers that are recompiled.
     */
    public static final int black_100 = 2131099740;
    public static final int black_200 = 2131099741;
    public static final int black_300 = 2131099742;
    public static final int black_400 = 2131099743;
    public static final int black_500 = 2131099744;
    public static final int black_600 = 2131099745;
    public static final int black_700 = 2131099746;
    public static final int black_800 = 2131099747;
    public static final int black_900 = 2131099748;
    public static final int blue_400 = 2131099749;
    public static final int blue_500 = 2131099750;
    public static final int green_500 = 2131099983;
    public static final int orange_500 = 2131100495;
    public static final int red_500 = 2131100515;
    public static final int separator = 2131100530;
    public static final int switch_activated = 2131100552;
    public static final int transparent = 2131100576;
    public static final int white = 2131100593;
}
