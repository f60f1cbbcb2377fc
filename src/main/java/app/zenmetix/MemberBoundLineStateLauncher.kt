/*
 * Collects LineBindingFlow for the signed-in member and the stored VIP member into
 * MemberLineBindingCollector; other failures are reported when enabled and treated as bound.
 */
package app.zenmetix

import config.AppConfig
import crash.CrashReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow

internal class MemberBoundLineStateLauncher(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3
) {
    suspend fun launch() {
        try {
            val myMemberId = AppConfig.AppSettingsInstance.memberId
            // A missing VIP member record falls back to id 0.
            val subMemberId = viewModel.photoRepository.brivaNorStore.vipMemberDataRoot?.datum?.vipMember?.Id ?: 0
            val flow = flow(LineBindingFlow(myMemberId, subMemberId.toLong())::emitTo)
            flow.collect(MemberLineBindingCollector(viewModel))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (logErrors) {
                CrashReporter.logError(e)
            }

            viewModel.photoRepository.brivaNorStore.isLineBound = true
        }
    }
}
