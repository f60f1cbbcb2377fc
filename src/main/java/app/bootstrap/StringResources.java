/*
 * Exposes some of the app's string resource ids as constants of this package, each equal to the
 * R.string field of the same name. Callers pass them to methods that take a string id, such as
 * Context.getString, which picks the text for the device's current language and configuration.
 */
package app.bootstrap;

/** String resource ids of the app, taken from its R class. */
public final class StringResources {
    public static final int actionbar_title_select_history_retail_store = com.torlanix.R.string.actionbar_title_select_history_retail_store;
    public static final int actionbar_title_select_retail_store_map = com.torlanix.R.string.actionbar_title_select_retail_store_map;
    public static final int fa_app_brand_001 = com.torlanix.R.string.fa_app_brand_001;
    public static final int fa_app_brand_002 = com.torlanix.R.string.fa_app_brand_002;
    public static final int fa_home = com.torlanix.R.string.fa_home;
    public static final int fa_sale_page = com.torlanix.R.string.fa_sale_page;
    public static final int fa_sale_page_check_shopping_cart = com.torlanix.R.string.fa_sale_page_check_shopping_cart;
    public static final int fa_sale_page_check_shopping_cart_type = com.torlanix.R.string.fa_sale_page_check_shopping_cart_type;
    public static final int fa_search_type_search = com.torlanix.R.string.fa_search_type_search;
    public static final int ga_screen_name_search_page = com.torlanix.R.string.ga_screen_name_search_page;
}
