package com.torlanix.module.promotion.ui.v2

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import config.AppConfig
import io.reactivex.Flowable
import kotlinx.coroutines.runBlocking

/**
 * Fetches one sale page of a promotion with its SKUs, for the promotion page.
 */
object PromotionSalePageLoader {

    /** The sale page; an empty one when the server has none. Runs on the subscribing thread. */
    @JvmStatic
    fun salePage(salePageId: Int): Flowable<SalePageV2Info> = Flowable.fromCallable {
        runBlocking {
            TorlaNixApiClientV2.cdnServiceKt.getSalePageV2Info(
                AppConfig.INSTANCE.shopId, salePageId.toString(), null, "AndroidApp", false, null,
            ).body() ?: SalePageV2Info()
        }
    }
}
