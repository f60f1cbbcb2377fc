package sidebarmodel

import sidebarentry.SidebarEntry
import sidebarentry.SidebarItemEntry
import sidebaritem.FirstLayerItemModel

/** What the side menu's content layer shows for the selected first-layer row. */
sealed class ContentState {
    /** A single row that stands for the selected item itself. */
    data class SidebarActionWrapper(val entry: SidebarItemEntry) : ContentState()

    /** The rows of the selected item. */
    data class ContentStateLoaded(val items: List<SidebarEntry>) : ContentState()

    /** The rows of [parentItem], below the child rows the sidebar state holds for it. */
    data class ContentStateWithItems(val parentItem: FirstLayerItemModel, val items: List<SidebarEntry>) : ContentState()
}
