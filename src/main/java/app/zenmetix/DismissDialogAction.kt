/*
 * A no-argument callback that, when invoked, only dismisses the line-binding entry dialog it was
 * built with.
 */
package app.zenmetix

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment

internal class DismissDialogAction(
    private val dialogFragment: LineBindingEntryDialogFragment
) : () -> Unit {
    override fun invoke() {
        dialogFragment.dismiss()
    }
}
