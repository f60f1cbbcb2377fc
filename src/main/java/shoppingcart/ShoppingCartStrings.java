package shoppingcart;

/** String resource ids of the app, taken from its R class. */
public final class ShoppingCartStrings {
    public static final int shoppingcart_freezer_title = com.torlanix.R.string.shoppingcart_freezer_title;
    public static final int shoppingcart_refrigerator_title = com.torlanix.R.string.shoppingcart_refrigerator_title;
}
