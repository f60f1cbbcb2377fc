/*
 * Wraps a PromotionDetail so that getResult hands back the detail given at construction, null
 * included.
 */
package app.promotion;

import com.torlanix.data.model.promotion.PromotionDetail;

public class PromotionDetailResult implements ResultSource {
    public PromotionDetail detail;

    public PromotionDetailResult(PromotionDetail detail2) {
        this.detail = detail2;
    }

    @Override
    public Object getResult() {
        return this.detail;
    }
}
