package menufactory

import android.app.Activity
import android.view.ActionProvider
import android.view.Menu
import android.view.MenuItem
import com.torlanix.base.menu.MenuItemType
import com.torlanix.base.menu.shareview.ShareActionProvider

/** Menu items of the staff-board work page. */
object MenuFactory {

    /**
     * Adds the [type] item to [menu], shown in the toolbar; a share item shows its share provider's button. The
     * bar's items take no framework action provider, so the item handed back keeps the provider itself.
     */
    @JvmStatic
    fun create(activity: Activity, menu: Menu, type: MenuItemType): MenuItem {
        val item = menu.add(Menu.NONE, type.ordinal + 1, Menu.NONE, type.name)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        if (type == MenuItemType.Share) {
            val provider = ShareActionProvider(activity)
            @Suppress("DEPRECATION")
            item.actionView = provider.onCreateActionView()
            return ProvidedItem(item, provider)
        }
        return item
    }

    private class ProvidedItem(item: MenuItem, private val provider: ActionProvider) : MenuItem by item {
        override fun getActionProvider(): ActionProvider = provider
    }
}
