package sidebar

import newsidebar.FirstVisibleSidebarStatus

/**
 * Where the side menu's two layers were scrolled to, kept while the app runs. The companion holds
 * the signed-in member's; [SidebarStatusDefault] a visitor's.
 */
open class SidebarStatusHolder {
    var firstLayerStatus: FirstVisibleSidebarStatus? = null
    var contentStatus: FirstVisibleSidebarStatus? = null

    fun clear() {
        firstLayerStatus = null
        contentStatus = null
    }

    companion object : SidebarStatusHolder()
}
