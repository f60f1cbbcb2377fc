/*
 * Wraps a promotion detail as a list row whose type code is 4. The detail is stored exactly as
 * passed, null included.
 */
package app.promotion2;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;

public class PromotionDetailItem implements PromotionItem<PromotionV2Detail> {
    public PromotionV2Detail detail;

    public PromotionDetailItem(PromotionV2Detail detail) {
        this.detail = detail;
    }

    @Override
    public int getType() {
        return 4;
    }
}
