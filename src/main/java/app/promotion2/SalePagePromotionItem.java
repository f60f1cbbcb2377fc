package app.promotion2;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

/**
 * A sale page of the promotion, one grid cell; selected while it is in the basket.
 */
public class SalePagePromotionItem implements PromotionItem<SalePageWrapper> {
    public final SalePageWrapper salePage;
    public boolean selected;

    public SalePagePromotionItem(SalePageWrapper salePage) {
        this.salePage = salePage;
    }

    @Override
    public int getType() {
        return 2;
    }
}
