package clicklistener

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import quanelor.QuaneLorAdapter

/** Binds the forgotten cards picked in [adapter]; with none picked the tap does nothing. */
class BindMemberCardClickListener(
    private val adapter: QuaneLorAdapter,
    private val fragment: ForgottenMemberCardBindFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val codes = adapter.items.filter { it.selected }.map { it.cardCode }
        if (codes.isNotEmpty()) {
            fragment.bindViewModel.bindCards(codes)
        }
    }
}
