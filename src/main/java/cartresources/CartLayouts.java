/*
 * Gives the layout ids of the cart's reach-quantity screen and of its rows as constants of this
 * package. These are the rule, promotion, sale-page, text and spacer rows, and each constant
 * equals the app layout of the same name.
 */
package cartresources;

/** Layout resource ids of the app, taken from its R class. */
public final class CartLayouts {
    public static final int shoppingcart_reachqty = com.torlanix.R.layout.shoppingcart_reachqty;
    public static final int shoppingcart_reachqty_promoterule = com.torlanix.R.layout.shoppingcart_reachqty_promoterule;
    public static final int shoppingcart_reachqty_promoterule_rule_layout = com.torlanix.R.layout.shoppingcart_reachqty_promoterule_rule_layout;
    public static final int shoppingcart_reachqty_promotion_item = com.torlanix.R.layout.shoppingcart_reachqty_promotion_item;
    public static final int shoppingcart_reachqty_salepage_item = com.torlanix.R.layout.shoppingcart_reachqty_salepage_item;
    public static final int shoppingcart_reachqty_text_item = com.torlanix.R.layout.shoppingcart_reachqty_text_item;
    public static final int shoppingcart_reachqty_spacer_item = com.torlanix.R.layout.shoppingcart_reachqty_spacer_item;
}
