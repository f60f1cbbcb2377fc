package app.sidebar

import androidx.lifecycle.MutableLiveData
import sidebar.SidebarStatusHolder
import sidebarentry.SidebarEntry
import sidebaritem.FirstLayerItemModel
import sidebarmodel.ContentState

/**
 * What the side menu's two layers share: the content shown for the selected first-layer row, the
 * child rows opened under a row, and where each layer was scrolled to.
 */
class SidebarState(val statusHolder: SidebarStatusHolder) {
    val contentState = MutableLiveData<ContentState?>()
    private val childItems = HashMap<FirstLayerItemModel, List<SidebarEntry>>()

    fun getChildItems(parent: FirstLayerItemModel): List<SidebarEntry>? = childItems[parent]

    fun setChildItems(parent: FirstLayerItemModel, items: List<SidebarEntry>) {
        childItems[parent] = items
    }
}
