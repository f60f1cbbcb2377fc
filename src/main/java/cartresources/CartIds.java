/*
 * Gives the view ids of the shopping cart's reach-quantity screens as constants of this package,
 * each equal to the app view id of the same name. Each field is copied from the app's resource
 * class, so it can only change when the app's ids change. The names come in groups: the progress
 * bar and text, the promote-rule fields, the promotion fields, the sale-page fields and the list.
 */
package cartresources;

/** View id resource ids of the app, taken from its R class. */
public final class CartIds {
    /**
     * The value is read from the resource class when this class is initialised. If that field is a
     * compile-time constant, Java folds it in at compile time, so this class must be rebuilt
     * together with the resources.
     */
    public static final int shoppingcart_reachqty_progressbar = com.torlanix.R.id.shoppingcart_reachqty_progressbar;
    public static final int shoppingcart_reachqty_promoterule_date = com.torlanix.R.id.shoppingcart_reachqty_promoterule_date;
    public static final int shoppingcart_reachqty_promoterule_description = com.torlanix.R.id.shoppingcart_reachqty_promoterule_description;
    public static final int shoppingcart_reachqty_promoterule_detail = com.torlanix.R.id.shoppingcart_reachqty_promoterule_detail;
    public static final int shoppingcart_reachqty_promoterule_rule = com.torlanix.R.id.shoppingcart_reachqty_promoterule_rule;
    public static final int shoppingcart_reachqty_promoterule_title = com.torlanix.R.id.shoppingcart_reachqty_promoterule_title;
    public static final int shoppingcart_reachqty_recyclerview = com.torlanix.R.id.shoppingcart_reachqty_recyclerview;
    public static final int shoppingcart_reachqty_promotion_title = com.torlanix.R.id.shoppingcart_reachqty_promotion_title;
    public static final int shoppingcart_reachqty_promotion_detail = com.torlanix.R.id.shoppingcart_reachqty_promotion_detail;
    public static final int shoppingcart_reachqty_promotion_rules = com.torlanix.R.id.shoppingcart_reachqty_promotion_rules;
    public static final int shoppingcart_reachqty_salepage_pic = com.torlanix.R.id.shoppingcart_reachqty_salepage_pic;
    public static final int shoppingcart_reachqty_salepage_title = com.torlanix.R.id.shoppingcart_reachqty_salepage_title;
    public static final int shoppingcart_reachqty_salepage_price = com.torlanix.R.id.shoppingcart_reachqty_salepage_price;
    public static final int shoppingcart_reachqty_text = com.torlanix.R.id.shoppingcart_reachqty_text;
}
