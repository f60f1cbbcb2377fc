package invitecodeui

import android.view.View
import androidx.fragment.app.FragmentManager
import app.navigation2.Navigator
import com.torlanix.invitecode.InviteCodeFragment

/**
 * Opens a page from the invite code page [root]; [target] 0 is the campaign's invite record page.
 * Nothing opens before the campaign has loaded.
 */
class NavigationClickListener(private val root: View, private val target: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = FragmentManager.findFragment<InviteCodeFragment>(root)
        val event = fragment.viewModel.inviteEvent.value ?: return
        if (target == INVITE_RECORDS) {
            Navigator.createInviteCodeDetail(event.promotionEngineId).navigate(fragment.activity)
        }
    }

    private companion object {
        const val INVITE_RECORDS = 0
    }
}
