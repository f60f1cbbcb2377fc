/*
 * Gathers sixteen colour resource ids from the app's R class as public constants, each under the
 * same name as its R field. To get the actual colour, pass one to Context.getColor.
 */
package theme;

/** Colour resource ids of the app, taken from its R class. */
public final class ColorRes {
    public static final int bg_common_pullrefresh = com.torlanix.R.color.bg_common_pullrefresh;
    public static final int bg_sellpage_tab = com.torlanix.R.color.bg_sellpage_tab;
    public static final int bg_sellpage_tab_select = com.torlanix.R.color.bg_sellpage_tab_select;
    public static final int bg_statusbar = com.torlanix.R.color.bg_statusbar;
    public static final int btn_navi_cardqa = com.torlanix.R.color.btn_navi_cardqa;
    /**
     * Words such as alpha_50 belong to the resource's name only; these ints are resource ids, not
     * ARGB values, and must not be drawn or compared as colours.
     */
    public static final int cms_color_black_20_alpha_50 = com.torlanix.R.color.cms_color_black_20_alpha_50;
    public static final int cms_color_black_945 = com.torlanix.R.color.cms_color_black_945;
    public static final int cms_color_regularBlue = com.torlanix.R.color.cms_color_regularBlue;
    public static final int cms_color_regularRed_alpha_60 = com.torlanix.R.color.cms_color_regularRed_alpha_60;
    public static final int cms_color_white = com.torlanix.R.color.cms_color_white;
    public static final int default_main_theme_color_darken = com.torlanix.R.color.default_main_theme_color_darken;
    public static final int default_sub_theme_color = com.torlanix.R.color.default_sub_theme_color;
    public static final int font_common_morelink = com.torlanix.R.color.font_common_morelink;
    public static final int font_navi_search = com.torlanix.R.color.font_navi_search;
    public static final int font_price = com.torlanix.R.color.font_price;
    public static final int snack_bar_background = com.torlanix.R.color.snack_bar_background;
}
