package cartresources;

/** String resource ids of the app, taken from its R class. */
public final class CartStrings {
    public static final int select_coupon_caculate_description = com.torlanix.R.string.select_coupon_caculate_description;
    public static final int shoppingcart_circular_added = com.torlanix.R.string.shoppingcart_circular_added;
    public static final int shoppingcart_go_home = com.torlanix.R.string.shoppingcart_go_home;
    public static final int shoppingcart_reachqty_rule_title = com.torlanix.R.string.shoppingcart_reachqty_rule_title;
}
