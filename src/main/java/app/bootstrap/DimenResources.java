/*
 * Repeats dimension resource ids from the app's R class under identical names. Each field is an
 * id, not a size, and must match an R entry to compile.
 */
package app.bootstrap;

/** Dimension resource ids of the app, taken from its R class. */
public final class DimenResources {
    /**
     * getDimensionPixelSize turns an id into whole pixels for the current density, so a 48dp value
     * gives 144 px at density 3.0. getDimension keeps the fraction.
     */
    public static final int hostory_list_tabbar_height = com.torlanix.R.dimen.hostory_list_tabbar_height;
    public static final int large_margin_top = com.torlanix.R.dimen.large_margin_top;
    public static final int large_space = com.torlanix.R.dimen.large_space;
    public static final int middle_margin_bottom = com.torlanix.R.dimen.middle_margin_bottom;
    public static final int middle_margin_left = com.torlanix.R.dimen.middle_margin_left;
    public static final int middle_margin_right = com.torlanix.R.dimen.middle_margin_right;
    public static final int middle_margin_top = com.torlanix.R.dimen.middle_margin_top;
    public static final int middle_space = com.torlanix.R.dimen.middle_space;
    public static final int product_second_screen_hotsale_bottom_empty_height = com.torlanix.R.dimen.product_second_screen_hotsale_bottom_empty_height;
    public static final int salepage_category_tree_bar_height = com.torlanix.R.dimen.salepage_category_tree_bar_height;
    public static final int slarge_space = com.torlanix.R.dimen.slarge_space;
    public static final int smiddle_margin_top = com.torlanix.R.dimen.smiddle_margin_top;
    public static final int stickytab_height = com.torlanix.R.dimen.stickytab_height;
    /**
     * Names stand exactly as in R, spelling included, so a search for one name finds both places.
     */
    public static final int xsmall_space = com.torlanix.R.dimen.xsmall_space;
}
