/*
 * Repeats colour resource ids from the app's R class under identical names, so code can reach them
 * through this one class. Each field is an id that holds no colour, and a resource missing from R
 * stops the build.
 */
package app.bootstrap;

/** Colour resource ids of the app, taken from its R class. */
public final class ColorResources {
    /**
     * Turn an id into an ARGB int with ContextCompat.getColor and a Context. The theme and
     * configuration at that moment choose among alternative values of the same name.
     */
    public static final int basket_can_not_buy = com.torlanix.R.color.basket_can_not_buy;
    public static final int bg_body = com.torlanix.R.color.bg_body;
    public static final int bg_common_pullrefresh = com.torlanix.R.color.bg_common_pullrefresh;
    public static final int bg_gradient = com.torlanix.R.color.bg_gradient;
    public static final int bg_item_navi = com.torlanix.R.color.bg_item_navi;
    public static final int bg_point_finished = com.torlanix.R.color.bg_point_finished;
    public static final int bg_secondary_tag_frame = com.torlanix.R.color.bg_secondary_tag_frame;
    public static final int bg_stylecolor = com.torlanix.R.color.bg_stylecolor;
    public static final int cart_bg = com.torlanix.R.color.cart_bg;
    /**
     * The numeric suffixes of the cms_color_ entries are part of the names as in R, not values
     * these fields carry.
     */
    public static final int cms_color_black = com.torlanix.R.color.cms_color_black;
    public static final int cms_color_black_20 = com.torlanix.R.color.cms_color_black_20;
    public static final int cms_color_black_350 = com.torlanix.R.color.cms_color_black_350;
    public static final int cms_color_black_40 = com.torlanix.R.color.cms_color_black_40;
    public static final int cms_color_black_865 = com.torlanix.R.color.cms_color_black_865;
    public static final int cms_color_black_94 = com.torlanix.R.color.cms_color_black_94;
    public static final int cms_color_regularBlue = com.torlanix.R.color.cms_color_regularBlue;
    public static final int cms_color_regularRed = com.torlanix.R.color.cms_color_regularRed;
    public static final int cms_color_white = com.torlanix.R.color.cms_color_white;
    public static final int color_cursor = com.torlanix.R.color.color_cursor;
    public static final int dark_sky_blue = com.torlanix.R.color.dark_sky_blue;
    /**
     * If the resource is a selector, getColor returns only its default colour. Use
     * ContextCompat.getColorStateList to keep the states.
     */
    public static final int default_main_theme_color = com.torlanix.R.color.default_main_theme_color;
    public static final int default_main_theme_color_darken = com.torlanix.R.color.default_main_theme_color_darken;
    public static final int default_sub_theme_color = com.torlanix.R.color.default_sub_theme_color;
    public static final int font_Title_on11Color = com.torlanix.R.color.font_Title_on11Color;
    public static final int font_ad_highlight = com.torlanix.R.color.font_ad_highlight;
    public static final int font_item_addtobuy = com.torlanix.R.color.font_item_addtobuy;
    public static final int font_member_card = com.torlanix.R.color.font_member_card;
    public static final int font_secondary_tag = com.torlanix.R.color.font_secondary_tag;
    public static final int font_side_menu = com.torlanix.R.color.font_side_menu;
    public static final int line_gray = com.torlanix.R.color.line_gray;
    public static final int pay_and_deliver_tag = com.torlanix.R.color.pay_and_deliver_tag;
    public static final int product_red = com.torlanix.R.color.product_red;
    public static final int product_sku_viewholder_textcolor = com.torlanix.R.color.product_sku_viewholder_textcolor;
    public static final int reward_point_number = com.torlanix.R.color.reward_point_number;
    public static final int shoppingcart_gift_sold_out = com.torlanix.R.color.shoppingcart_gift_sold_out;
    public static final int shoppingcart_gift_title = com.torlanix.R.color.shoppingcart_gift_title;
    public static final int shoppingcart_temperature_title = com.torlanix.R.color.shoppingcart_temperature_title;
    public static final int sidebar_item_background = com.torlanix.R.color.sidebar_item_background;
    public static final int sidebar_item_selected_background = com.torlanix.R.color.sidebar_item_selected_background;
    /**
     * Resource ids can change from build to build, so store the name or the colour in preferences
     * or saved state, never the id.
     */
    public static final int torlanix_bg = com.torlanix.R.color.torlanix_bg;
    /**
     * A real id is non-zero. A lookup with 0 in its place throws Resources.NotFoundException.
     */
    public static final int transparent = com.torlanix.R.color.transparent;
    public static final int white = com.torlanix.R.color.white;
}
