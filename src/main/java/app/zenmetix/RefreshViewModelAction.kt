/*
 * A callback that asks the given fragment's view model to refresh when invoked.
 */
package app.zenmetix

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class RefreshViewModelAction(
    private val fragment: BrivaNorFragmentV3
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refresh()
    }
}
