/*
 * Action that sets the captured view to GONE, which removes it from layout instead of only hiding
 * it.
 */
package app.wallet.ui

import android.view.View

class HideViewAction(
    private val targetView: View
): () -> Unit {

    override fun invoke() {
        targetView.visibility = View.GONE
    }

}
