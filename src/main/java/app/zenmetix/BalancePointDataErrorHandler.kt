package app.zenmetix

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing; republishes current repository data through brivaNorDataState.
 */
internal fun FlowCollector<Any>.BalancePointDataErrorHandler(
    vm: BrivaNorViewModelV3,
    error: Throwable,
) {
    vm.brivaNorDataState.value = vm.memberRepo.brivaNorData
}
