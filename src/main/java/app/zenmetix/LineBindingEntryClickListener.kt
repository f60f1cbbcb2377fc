package app.zenmetix

import androidx.core.content.edit
import app.member.MemberHelper
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The LINE binding offer was closed: it is not offered again by itself. */
class LineBindingEntryClickListener(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.memberHelper.sharedPreferences.edit {
            putBoolean(MemberHelper.KEY_LINE_COUPON_DIALOG, true)
        }
    }
}
