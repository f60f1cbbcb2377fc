package com.torlanix.module.promotion.ui.v2;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.List;

/**
 * A promotion as the promotion page shows it: its detail and its sale pages.
 */
public class BindCardResult {
    public final PromotionV2Detail detail;
    public final List<SalePageWrapper> salePages;

    public BindCardResult(PromotionV2Detail detail, List<SalePageWrapper> salePages) {
        this.detail = detail;
        this.salePages = salePages;
    }
}
