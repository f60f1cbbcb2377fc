package app.invitecode

import android.view.View
import app.brivanor.viewmodel.PointSwapNavAction

/**
 * A click that opens a page from the context of [root]; [action] picks the page
 * ([POINT_SWAP]: the point swap web page).
 */
class ViewClickAction(private val root: View, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (action == POINT_SWAP) {
            PointSwapNavAction.INSTANCE.invoke(root.context)
        }
    }

    companion object {
        const val POINT_SWAP = 1
    }
}
