/*
 * A callback that first shows the fragment's line-binding privacy dialog and then dismisses the
 * entry dialog, in that order.
 */
package app.zenmetix

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class LineBindingDismissAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialogFragment: LineBindingEntryDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showLineBindingPrivacyDialog()
        dialogFragment.dismiss()
    }
}
