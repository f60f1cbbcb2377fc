package app.brivanor.viewmodel

import api.ApiReturnCode as ReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream PromotionDiscount yields one emission of the view model's shared brivaNorData
 * object.
 */
class PromotionDisplayFlow(private val source: Flow<PromotionDiscount>, private val viewModel: BrivaNorViewModel) : Flow<BrivaNorData> {
    override suspend fun collect(collector: FlowCollector<BrivaNorData>) {
        source.collect(PromotionDiscountCollector(collector, viewModel))
    }

    class PromotionDiscountCollector(private val downstream: FlowCollector<BrivaNorData>, private val viewModel: BrivaNorViewModel) : FlowCollector<PromotionDiscount> {
        override suspend fun emit(value: PromotionDiscount) {
            // State is updated only for API0001 with non-null data. Otherwise the unchanged
            // brivaNorData is still emitted, so downstream gets one value per item.
            if (value.data != null) {
                if (ReturnCode.API0001.toString() == value.returnCode) {
                    viewModel.brivaNorData.promotionDiscount = value
                    viewModel.displayLinkHelper.updatePromotion(value)
                }
            }
            downstream.emit(viewModel.brivaNorData)
        }
    }
}
