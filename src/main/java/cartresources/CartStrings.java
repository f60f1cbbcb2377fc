/*
 * Gives string resource ids used by the shopping cart as constants of this package, each equal to
 * the app string of the same name. The group mixes coupon, home, reach-quantity and loyalty-point
 * entries.
 */
package cartresources;

/** String resource ids of the app, taken from its R class. */
public final class CartStrings {
    public static final int select_coupon_caculate_description = com.torlanix.R.string.select_coupon_caculate_description;
    public static final int shoppingcart_circular_added = com.torlanix.R.string.shoppingcart_circular_added;
    public static final int shoppingcart_go_home = com.torlanix.R.string.shoppingcart_go_home;
    public static final int shoppingcart_reachqty_rule_title = com.torlanix.R.string.shoppingcart_reachqty_rule_title;
    public static final int shoppingcart_reachqty_load_error = com.torlanix.R.string.shoppingcart_reachqty_load_error;
    public static final int shoppingcart_reachqty_in_cart = com.torlanix.R.string.shoppingcart_reachqty_in_cart;
    public static final int shoppingcart_reachqty_salepage_title = com.torlanix.R.string.shoppingcart_reachqty_salepage_title;
    /**
     * The loyalty-point strings continue in StringRes3, which holds
     * shoppingcart_loyalty_point_know_more.
     */
    public static final int shoppingcart_loyalty_point_use = com.torlanix.R.string.shoppingcart_loyalty_point_use;
    public static final int shoppingcart_loyalty_point_input_hint = com.torlanix.R.string.shoppingcart_loyalty_point_input_hint;
    public static final int shoppingcart_loyalty_point_discount = com.torlanix.R.string.shoppingcart_loyalty_point_discount;
}
