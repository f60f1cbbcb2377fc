/*
 * Repeats view id resource ids from the app's R class under identical names, so a missing id stops
 * the build.
 */
package app.bootstrap;

/** View id resource ids of the app, taken from its R class. */
public final class IdResources {
    /**
     * findViewById with one of these returns null unless the searched hierarchy holds a view with
     * that id. A lookup made before the layout is set therefore also gives null.
     */
    public static final int retail_store_map_confirm_btn_view = com.torlanix.R.id.retail_store_map_confirm_btn_view;
    public static final int retail_store_map_pick_up_time = com.torlanix.R.id.retail_store_map_pick_up_time;
    public static final int retail_store_map_progressbar = com.torlanix.R.id.retail_store_map_progressbar;
    public static final int retail_store_map_search = com.torlanix.R.id.retail_store_map_search;
    public static final int retail_store_map_search_icon = com.torlanix.R.id.retail_store_map_search_icon;
    public static final int retail_store_map_search_text = com.torlanix.R.id.retail_store_map_search_text;
    public static final int retail_store_map_store_address = com.torlanix.R.id.retail_store_map_store_address;
    public static final int retail_store_map_store_detail_view = com.torlanix.R.id.retail_store_map_store_detail_view;
    public static final int retail_store_map_store_name = com.torlanix.R.id.retail_store_map_store_name;
    public static final int retail_store_map_store_weekday_open_time = com.torlanix.R.id.retail_store_map_store_weekday_open_time;
    public static final int retail_store_map_store_weekend_open_time = com.torlanix.R.id.retail_store_map_store_weekend_open_time;
    /**
     * The same id may appear in several layouts, and a search returns the first match in its
     * subtree, so search from the intended parent.
     */
    public static final int retail_store_map_view = com.torlanix.R.id.retail_store_map_view;
}
