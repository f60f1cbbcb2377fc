package app.zenmetix

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reloads the LINE join reward the binding offers, in [lang] for app [appVersion]. */
class MemberInfoRefreshCoroutine(
    private val reportErrors: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: BrivaNorViewModelV3,
    private val appVersion: String,
    private val lang: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LineJoiningRewardLauncher(reportErrors, viewModel, appVersion, lang).launch()
    }
}
