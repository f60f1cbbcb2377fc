package referee

import android.content.DialogInterface
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * Declines the store in the confirmation dialog: closes it and moves the list's highlight to
 * [selection].
 */
class RefereeReduceClickListener(
    private val fragment: LocationRefereeListFragment,
    private val selection: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.mAdapter.selectedIndex = selection
        fragment.mAdapter.notifyDataSetChanged()
    }
}
