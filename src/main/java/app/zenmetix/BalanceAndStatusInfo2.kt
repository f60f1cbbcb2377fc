/*
 * Records the shipping status in both the repository data and the UI state as soon as it is
 * called, then returns a flow whose content depends on whether the loyalty-point setting is on.
 */
package app.zenmetix

import config.AppConfig
import com.torlanix.data.model.brivanor.ShippingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal fun BalanceAndStatusInfo2(
    info: ShippingStatus,
    vm: BrivaNorViewModelV3,
): Flow<Any> {
    vm.memberRepo.brivaNorData.shippingStatus = info
    vm.memberRepo.brivaNorUiState.updateShippingStatus(info)

    return if (vm.memberRepo.brivaNorData.brivaNorSettings.Data.IsShowLoyaltyPointInfo) {
        // The shop id is read when the flow is built, not when it is collected.
        val shopId = AppConfig.asp.getShopId()
        // Upstream failures become one empty TotalBalancePointReturnCode; catch does not cover
        // exceptions thrown by the collector.
        flow<Any> {
            emitAll(LoyaltyPointsFlow(
                shopId
            ).asFlow())
        }.catch { BalancePointEmitter(it) }
    } else {
        flow<Any> {
            BalancePointFallbackEmitter()
        }
    }
}
