/*
 * Callable with no arguments that dismisses the wrapped DialogFragment.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.DialogFragment as DismissibleDialog

internal class DismissReference(val receiver: DismissibleDialog) : Function0<Unit> {
    override fun invoke() {
        receiver.dismiss()
    }
}
