package menuutil

import android.app.Activity
import android.content.Context
import android.view.ActionProvider
import android.view.Menu
import android.view.MenuItem
import com.torlanix.base.menu.MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider
import share.ShareData

/** Menu items of the staff-board pages. */
object MenuHelper {

    /** Adds the [type] item to [menu], shown in the toolbar; a share item gets its share provider. */
    @JvmStatic
    fun getMenuItem(activity: Activity, menu: Menu, type: MenuItemType): MenuItem {
        val item = menu.add(Menu.NONE, type.ordinal + 1, Menu.NONE, type.name)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        if (type == MenuItemType.Share) {
            // AppCompat menu items take no framework ActionProvider: the provider's view becomes the item's
            // action view, and the returned item hands the provider to the caller.
            val provider = ShareActionProvider(activity)
            @Suppress("DEPRECATION")
            item.actionView = provider.onCreateActionView()
            return object : MenuItem by item {
                override fun getActionProvider(): ActionProvider = provider
            }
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
