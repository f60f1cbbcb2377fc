/*
 * Wraps a promotion detail as a list row reporting type code 5, distinct from the type 1 and type
 * 4 detail rows.
 */
package app.promotion2;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

public class PromotionDetailTypeFiveItem implements PromotionItem<PromotionV2Detail> {
    public PromotionV2Detail detail;

    public PromotionDetailTypeFiveItem(PromotionV2Detail detail) {
        this.detail = detail;
    }

    @Override
    public int getType() {
        return 5;
    }
}
