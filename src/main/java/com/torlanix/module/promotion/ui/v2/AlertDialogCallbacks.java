package com.torlanix.module.promotion.ui.v2;

import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.Collections;

import cc.PromotionCallback;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks the promotion the page asked for. A failed answer shows the "go back" dialog and ends
 * the load; a good one goes on to load the promotion's sale pages (the first 50), each with its
 * SKUs.
 */
public class AlertDialogCallbacks implements Function<PromotionV2Detail, Flowable<BindCardResult>>, PromotionCallback {

    private final PromoteDetailFragment fragment;

    public AlertDialogCallbacks(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Flowable<BindCardResult> apply(PromotionV2Detail detail) {
        if (!"API0001".equals(detail.getReturnCode()) || detail.getData() == null) {
            PromoteDetailFragment.showBackDialog(fragment, detail.getMessage());
            return Flowable.empty();
        }
        return TorlaNixApiClient.getPromotionDetail(fragment.promotionId, 0, 50)
                .subscribeOn(Schedulers.io())
                .concatMap(list -> Flowable.fromIterable(list.TargetSalePageList == null
                                ? Collections.<com.torlanix.data.model.salepage.SalePageShort>emptyList()
                                : list.TargetSalePageList)
                        .concatMap(salePage -> PromotionSalePageLoader.salePage(salePage.SalePageId))
                        .concatMap(new SalePageWrapperFunction(this))
                        .toList()
                        .toFlowable())
                .map(salePages -> new BindCardResult(detail, salePages))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
