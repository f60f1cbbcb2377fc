package sidebar

import android.view.View
import app.bootstrap.StringRes2
import sidebaritems.BadgeItem

/** A tap on a row's badge: tracked with the row's title, then the row's page opens. */
class BadgeClickListener(
    private val holder: SidebarAdapter.BadgeItemViewHolder,
    private val item: BadgeItem,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = holder.badgeListener ?: return
        listener.onTrack(v.context.getString(StringRes2.fa_side_bar_nav_menu), null, item.sideBarTitle, item.badge)
        listener.onNavigate(item.navigateName, item.bundle, position)
    }
}
