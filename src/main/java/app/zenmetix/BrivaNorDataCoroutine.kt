package app.zenmetix

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the whole member zone; once it is in, the screen decides between the VIP form and the
 * member zone, and the member's LINE binding state is checked.
 */
class BrivaNorDataCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CallBrivaNorDataFlow(reportErrors, viewModel).run()
        if (viewModel.brivaNorLiveData.value != null) {
            viewModel.publishLevel()
            viewModel.lineJoiningState.value = Unit
            scope.triggerLineBindingCoroutine(reportErrors, viewModel)
            MemberBoundLineStateLauncher(reportErrors, viewModel).launch()
            // the rows are redrawn with the member's LINE binding state
            viewModel.publishLevel()
        }
    }
}
