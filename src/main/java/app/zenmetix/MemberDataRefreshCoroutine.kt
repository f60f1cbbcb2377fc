package app.zenmetix

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reloads the member zone after the member's data changed (e.g. the VIP form was saved). */
class MemberDataRefreshCoroutine(
    private val reportErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: BrivaNorViewModelV3,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BrivaNorDataCoroutine(reportErrors, viewModel).invoke(scope)
    }
}
