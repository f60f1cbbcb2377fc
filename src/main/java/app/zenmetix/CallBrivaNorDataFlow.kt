/*
 * Runs the member-zone load as one chain: the viewModel's flow passes through a series of
 * transform stages, each built around the same viewModel, and only FullCostGift values reach the
 * collector that stores them. Any throwable in the chain ends the run, and the loading flag is
 * cleared in every case.
 */
package app.zenmetix

import app.flow.transform
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.filterIsInstance
import crash.CrashReporter

internal class CallBrivaNorDataFlow(
    private val showError: Boolean,
    private val viewModel: BrivaNorViewModelV3
) {

    suspend fun run() {
        try {
            viewModel.loadBrivaNorFlow()
                .transform(MemberCardsFlow(viewModel = viewModel)::invoke)
                .transform(PromotionDisplayLinkFlow(viewModel = viewModel)::invoke)
                .let { DisplayLinkFlow(it, viewModel) }
                .transform(PromotionDisplayLinkMapper(viewModel = viewModel))
                .transform(SetCardDataAndMapToCrmCoroutine(viewModel = viewModel)::setCardDataAndMapToCrm)
                .transform(BalanceAndStatusInfoCoroutine(viewModel = viewModel)::invoke)
                .transform { BalanceAndStatusInfo2(it as ShippingStatus, viewModel) }
                .transform { BalancePointDataFlow(it as TotalBalancePointReturnCode, viewModel) }
                .filterIsInstance<FullCostGift>()
                .collect(VipMemberSettingsCollector(viewModel = viewModel))

        } catch (th: Throwable) {
            // showError only decides whether the throwable is reported; it is swallowed either
            // way.
            if (showError) {
                CrashReporter.report(th)
            }
        } finally {
            // Runs after success or failure, so loading is switched off even when the chain
            // throws.
            viewModel.loadingLiveData.postValue(LoadingState3(false))
        }
    }
}
