/*
 * Turns each promotion discount from the source flow into an emission of the view model's shared
 * member store, first saving the discount into that store and persisting it when it is accepted.
 */
package app.zenmetix

import app.brivanor.viewmodel.BrivaNorData
import api.ApiReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisplayLinkFlow(
    private val source: Flow<PromotionDiscount>,
    private val viewModel: BrivaNorViewModelV3,
) : Flow<BrivaNorData> {
    override suspend fun collect(collector: FlowCollector<BrivaNorData>) {
        source.collect(object : FlowCollector<PromotionDiscount> {
            override suspend fun emit(value: PromotionDiscount) {
                    if (value.data != null) {
                        if (ApiReturnCode.API0001.toString() == value.returnCode) {
                            viewModel.memberRepo.brivaNorStore.crmMemberPromotion = value
                            viewModel.memberRepo.dataSaver.setCrmMemberPromotion(value)
                        }
                    }
                // Runs for every upstream value, so a rejected discount still re-emits the
                // unchanged store.
                return collector.emit(viewModel.memberRepo.brivaNorStore)
            }
        })
    }
}
