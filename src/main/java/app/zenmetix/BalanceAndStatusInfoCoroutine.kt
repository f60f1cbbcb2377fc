/*
 * Stores the chosen member card both in the in-memory store and through the data saver, then
 * returns a cold flow that runs ShippingStatusCoroutine for the configured shop. Any exception in
 * that flow is replaced by a display-code exception in the API server category.
 */
package app.zenmetix

import config.AppConfig
import app.error.ErrorCode.ErrorCategory
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class BalanceAndStatusInfoCoroutine(private val viewModel: BrivaNorViewModelV3) {
    suspend operator fun invoke(crmShopMemberCard: CrmShopMemberCard): Flow<*> {
        val memberRepository = this.viewModel.memberRepo
        // The card is saved as soon as invoke is called, even if the returned flow is never
        // collected.
        memberRepository.brivaNorStore.crmShopMemberCard = crmShopMemberCard
        memberRepository.dataSaver.setCrmShopMemberCard(crmShopMemberCard)
        val shopId = AppConfig.AppSettingsInstance.getShopId()
        val creator = ShippingStatusCoroutine(shopId)
        // any failure while loading is reported as an API server error
        return flow(creator::invoke)
            .catch { throw this@BalanceAndStatusInfoCoroutine.viewModel.createDisplayCodeException(ErrorCategory.ApiServer, "008") }
    }
}
