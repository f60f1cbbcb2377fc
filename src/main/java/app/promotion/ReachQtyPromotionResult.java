package app.promotion;

import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.util.Iterator;

public class ReachQtyPromotionResult implements ResultSource {
    public ShoppingCartV4 cart;
    public int promotionId;
    public ReachQtyPromotionList promotion;

    public ReachQtyPromotionResult(int promotionId2, ShoppingCartV4 cart2) {
        this.promotionId = promotionId2;
        this.cart = cart2;
        // Keeps the first list whose id equals promotionId. If none matches, promotion stays
        // null. The id is compared as a long, widened from the int.
        Iterator<ReachQtyPromotionList> it = cart2.getShoppingCartData().getReachQtyPromotionList().iterator();
        while (true) {
            if (it.hasNext()) {
                ReachQtyPromotionList list = it.next();
                if (list.getPromotionId().longValue() == this.promotionId) {
                    this.promotion = list;
                    break;
                }
            } else {
                break;
            }
        }
    }

    @Override
    public Object getResult() {
        // Returns this holder rather than the list, so callers get the cart, the id and the match
        // together.
        return this;
    }
}
