package cartresources;

/** Layout resource ids of the app, taken from its R class. */
public final class CartLayouts {
    public static final int shoppingcart_reachqty = com.torlanix.R.layout.shoppingcart_reachqty;
    public static final int shoppingcart_reachqty_promoterule = com.torlanix.R.layout.shoppingcart_reachqty_promoterule;
    public static final int shoppingcart_reachqty_promoterule_rule_layout = com.torlanix.R.layout.shoppingcart_reachqty_promoterule_rule_layout;
}
