package menuhelper

import android.app.Activity
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.core.internal.view.SupportMenuItem
import com.torlanix.base.menu.MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import share.ShareData

/** Adds a screen's action bar items. */
object MenuHelper {

    /** Adds the item of [type], always shown as an action; a share item gets its share provider. */
    @JvmStatic
    fun addMenuItem(activity: Activity, menu: Menu, type: MenuItemType): MenuItem {
        val added = menu.add(Menu.NONE, type.ordinal + 1, Menu.NONE, type.name)
        // An AppCompat menu item takes a framework action provider only through its wrapper.
        val item = if (added is SupportMenuItem) MenuItemWrapperICS(activity, added) else added
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        if (type == MenuItemType.Share) {
            item.actionProvider = ShareActionProvider(activity)
        }
        return item
    }

    /** Opens the share sheet with [title] and [url]. */
    @JvmStatic
    fun showShareSheet(context: Context, title: String, url: String) {
        ShareData.Builder().apply {
            this.title = title
            this.link = url
        }.build().share(context)
    }
}
