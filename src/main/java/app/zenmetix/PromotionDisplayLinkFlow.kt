/*
 * Chooses the promotion discount source for the member screen, loading shop promotions when CRM
 * tier data is usable and otherwise falling back to a single empty discount.
 */
package app.zenmetix

import config.AppConfig
import app.crm.CrmSettings
import app.error.ErrorCode.ErrorCategory
import app.brivanor.viewmodel.BrivaNorData
import app.promotion.PromotionOrder
import api.ApiReturnCode
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class PromotionDisplayLinkFlow(
    private val viewModel: BrivaNorViewModelV3,
) {

    operator fun invoke(promotionData: BrivaNorData): Flow<PromotionDiscount> {
        val crmMemberTierData = viewModel.memberRepo.brivaNorStore.crmMemberTierData
        // The gate checks tier data held in the store, while the card id below is read from the
        // promotionData argument instead.
        return if (CrmSettings.isCrmEnabled() && crmMemberTierData?.Data != null &&
            ApiReturnCode.API0003.toString() != crmMemberTierData?.ReturnCode
        ) {
            // The shop id comes from global app settings, not from the view model.
            val shopId = AppConfig.AppSettingsInstance.getShopId()
            val flow = ShopPromotionDiscountFlow(shopId, AppConfig.promotionFilterId, PromotionOrder.Newest.name, 0, 30, "All", "AndroidApp", promotionData.crmMemberTierData.Data.MemberCardId)
            // Any failure while loading promotions surfaces as a display-code error
            flow.flow()
                .catch {
                    // The caught throwable is not passed to the created exception.
                    throw viewModel.createDisplayCodeException(ErrorCategory.CDN, "002")
                }
        } else {
            // Without CRM tier data an empty promotion is emitted
            flow {
                emit(PromotionDiscount())
            }
        }
    }
}
