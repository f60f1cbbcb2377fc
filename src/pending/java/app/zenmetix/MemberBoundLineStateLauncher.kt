package app.zenmetix

import config.AppConfig
import crash.CrashReporter

internal class MemberBoundLineStateLauncher(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3
) {
    suspend fun launch() {
        try {
            val myMemberId = AppConfig.AppSettingsInstance.memberId
            // Falls back to 0 when any link in the vipMember chain is null.
            val subMemberId = viewModel.photoRepository.brivaNorStore.vipMemberData?.datum?.vipMember?.memberId ?: 0
            val flow = LineBindingFlow(myMemberId, subMemberId.toLong()).asFlow()
            flow.collect(MemberLineBindingCollector(viewModel))
        } catch (e: Throwable) {
            if (logErrors) {
                CrashReporter.logError(e)
            }

            // On failure the member counts as already bound, and lineBindingDialogState is left
            // unchanged.
            viewModel.photoRepository.brivaNorStore.isLineBound = true
        }
    }
}
