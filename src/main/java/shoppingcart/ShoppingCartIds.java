package shoppingcart;

/** View id resource ids of the app, taken from its R class. */
public final class ShoppingCartIds {
    public static final int temperature_pic = com.torlanix.R.id.temperature_pic;
    public static final int temperature_view_title = com.torlanix.R.id.temperature_view_title;
}
