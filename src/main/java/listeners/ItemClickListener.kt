package listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.StringRes2
import sidebar.SidebarAdapter

/** A tap on a plain side menu row: tracked with its title, then the row's page opens. */
class ItemClickListener(
    private val holder: SidebarAdapter.NormalViewHolder,
    private val navListener: SidebarAdapter.SidebarNavigationListener?,
    private val rootView: View,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val listener = navListener ?: return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val item = holder.items?.getOrNull(position) ?: return
        listener.onTrack(rootView.context.getString(StringRes2.fa_side_bar_nav_menu), null, item.sideBarTitle, null)
        listener.onNavigate(item.navigateName, item.bundle, position)
    }
}
