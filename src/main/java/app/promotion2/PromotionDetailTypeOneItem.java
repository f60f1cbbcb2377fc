/*
 * Wraps a promotion detail as a list row reporting type code 1, distinct from the type 4 and type
 * 5 detail rows.
 */
package app.promotion2;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

public class PromotionDetailTypeOneItem implements PromotionItem<PromotionV2Detail> {
    public PromotionV2Detail detail;

    public PromotionDetailTypeOneItem(PromotionV2Detail detail) {
        this.detail = detail;
    }

    @Override
    public int getType() {
        return 1;
    }
}
