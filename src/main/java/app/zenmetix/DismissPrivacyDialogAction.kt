/*
 * Wraps dismissing the privacy dialog as a no-argument function usable as a callback.
 */
package app.zenmetix

import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog

internal class DismissPrivacyDialogAction(
    private val dialog: LineBindingPrivacyDialog,
) : () -> Unit {

    override fun invoke() {
        dialog.dismiss()
    }
}
