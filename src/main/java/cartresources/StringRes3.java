package cartresources;

/** String resource ids of the app, taken from its R class. */
public final class StringRes3 {
    public static final int shoppingcart_loyalty_point_know_more = com.torlanix.R.string.shoppingcart_loyalty_point_know_more;
}
