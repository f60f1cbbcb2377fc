/*
 * A first-layer row is either a header that carries only a title, or a normal row with its tap
 * action and the content its selection shows.
 */
package sidebaritem

import sidebarmodel.ContentState
import sidebarmodel.SidebarAction
import sidebarmodel.SidebarAnalyticsInfo

/** A row of the side menu's first layer. */
sealed class FirstLayerItemModel {

    data class SidebarHeaderItem(val title: String) : FirstLayerItemModel()

    data class FirstLayerNormalItem(
        val itemTitle: String,
        val action: SidebarAction,
        val contentState: ContentState,
        val actionIconText: String? = null,
        val analyticsInfo: SidebarAnalyticsInfo? = null,
    ) : FirstLayerItemModel()
}
