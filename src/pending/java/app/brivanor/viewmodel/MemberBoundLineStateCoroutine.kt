/*
 * Fetches whether a member's account is bound to LINE for the configured shop and passes each
 * result to MemberLineBindingCollector, which writes lineBoundState.
 */
package app.brivanor.viewmodel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logging.ErrorReporter
import settings.AppSettings

class MemberBoundLineStateCoroutine(val reportErrors: Boolean, val viewModel: BrivaNorViewModel, val memberId: Long) {

    suspend fun run(scope: CoroutineScope) {
        try {
            viewModel.repository.getMemberBoundLineState(AppSettings.instance.getShopId(), memberId).collect(MemberLineBindingCollector(viewModel))
        } catch (ex: CancellationException) {
            // Cancellation is rethrown, so the coroutine stops normally instead of being reported
            // and turned into a bound state.
            throw ex
        } catch (ex: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(ex)
            }
            // Any failure is treated the same as an already bound account
            viewModel.lineBoundState.value = true
        }
    }
}
