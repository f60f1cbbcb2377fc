/*
 * RxJava flatMap step that turns each SalePageV2Info into a one-item Flowable of SalePageWrapper.
 */
package com.torlanix.module.promotion.ui.v2;

import cc.PromotionCallback;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class SalePageWrapperFunction
        implements Function<SalePageV2Info, Flowable<SalePageWrapper>> {

    public SalePageWrapperFunction(PromotionCallback promotionCallback) {
    }

    @Override
    public Flowable<SalePageWrapper> apply(SalePageV2Info bundle)
            throws Exception {
        // Emits exactly one wrapper and completes, so a flatMap using it yields one output per
        // input.
        return Flowable.just(new SalePageWrapper(bundle));
    }
}
