/*
 * Routes a tap on a member card row. Kinds 0 to 2 pass the row's item to the matching optional
 * callback on the holder, and a null callback makes the tap a no-op. Any other kind opens a
 * barcode dialog for the card's code.
 */
package app.membercard

import android.view.View
import androidx.fragment.app.FragmentActivity
import barcode.BarcodeDialog

// Click handler for a member card row; kind selects which action runs.
class ClickDispatcher(
    val host: MemberCardHolder,
    val item: MemberCardItem,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> host.onStoredValueClick?.invoke(item)
            1 -> host.onCardClick?.invoke(item)
            2 -> host.onPointClick?.invoke(item)
            else -> {
                val code = item.code
                val activity = host.context
                // The dialog needs a FragmentActivity to be shown in, so with any other context
                // the tap does nothing.
                if (activity is FragmentActivity) {
                    val fragment = BarcodeDialog().apply {
                        isCancelable = false
                        barcodeText = code
                    }
                    fragment.show(activity)
                }
            }
        }
    }
}
