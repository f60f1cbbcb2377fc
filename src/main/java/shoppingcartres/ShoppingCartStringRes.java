package shoppingcartres;

/** String resource ids of the app, taken from its R class. */
public final class ShoppingCartStringRes {
    public static final int shopping_cart_pay_use_ntd_detail = com.torlanix.R.string.shopping_cart_pay_use_ntd_detail;
    public static final int shoppingcart_regular_order_select_delivery_count = com.torlanix.R.string.shoppingcart_regular_order_select_delivery_count;
}
