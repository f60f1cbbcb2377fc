/*
 * Confirm action for the LINE binding privacy dialog: launches FetchLineChannelIdCoroutine(true)
 * in the viewModel's scope, then dismisses the dialog.
 */
package app.zenmetix

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

internal class LineBindPrivacyConfirmAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingPrivacyDialog,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.run {
            viewModelScope.launch {
                FetchLineChannelIdCoroutine(true)
            }
        }
        // launch returns at once, so the dialog closes without waiting for the fetch.
        dialog.dismiss()
    }
}
