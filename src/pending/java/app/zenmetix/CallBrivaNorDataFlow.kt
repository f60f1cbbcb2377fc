package app.zenmetix

import app.flow.transform
import crash.CrashReporter

internal class CallBrivaNorDataFlow(
    private val showError: Boolean,
    private val viewModel: BrivaNorViewModelV3
) {

    /**
     * Any failure in the chain is caught here and reported only when showError is true.
     */
    suspend fun run() {
        try {
            viewModel.loadBrivaNorFlow()
                .transform(MemberCardsFlow(viewModel = viewModel))
                .transform(PromotionDisplayLinkFlow(viewModel = viewModel))
                .let { DisplayLinkFlow(it, viewModel) }
                .transform(PromotionDisplayLinkMapper(viewModel = viewModel))
                .transform(SetCardDataAndMapToCrmCoroutine(viewModel = viewModel))
                .transform(BalanceAndStatusInfoCoroutine(viewModel = viewModel))
                .transform(BalanceAndStatusInfo2(viewModel = viewModel))
                .transform(BalancePointDataFlow(viewModel = viewModel))
                .collect(VipMemberSettingsCollector(viewModel = viewModel))

        } catch (th: Throwable) {
            if (showError) {
                CrashReporter.report(th)
            }
        } finally {
            // Runs on success and on failure, so loading is always turned off. postValue is safe
            // to call off the main thread.
            viewModel.loadingLiveData.postValue(LoadingState3(false))
        }
    }
}
