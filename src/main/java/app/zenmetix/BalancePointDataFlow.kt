package app.zenmetix

import config.AppConfig
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal fun BalancePointDataFlow(
    balanceData: TotalBalancePointReturnCode,
    vm: BrivaNorViewModelV3,
): Flow<Any> {
    // Balance data is saved to repository data and UI state when the flow is built, not when
    // collected.
    val data = balanceData.data
    vm.memberRepo.brivaNorData.totalBalancePoint = data
    vm.memberRepo.brivaNorUiState.updateTotalBalancePointData(data)

    // The shop id is read when the flow is built, not when it is collected.
    val shopId = AppConfig.asp.getShopId()
    // On failure nothing is emitted; the handler republishes the stored member zone data instead.
    return flow<Any> {
        MemberPresentWithPurchaseFlow(
            shopId
        ).invoke(this)
    }.catch { BalancePointDataErrorHandler(vm, it) }
}
