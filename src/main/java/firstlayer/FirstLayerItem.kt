package firstlayer

import sidebaritem.FirstLayerItemModel
import sidebarmodel.ContentState
import sidebarmodel.SidebarAction
import sidebarmodel.SidebarAnalyticsInfo

/** A first-layer row as the list shows it: a header, or a selectable row keyed by its position. */
sealed class FirstLayerItem {

    data class HeaderItem(val title: String) : FirstLayerItem()

    data class NormalItem(
        val key: Int,
        val title: String,
        val action: SidebarAction,
        val content: ContentState,
        val iconText: String?,
        val analyticsInfo: SidebarAnalyticsInfo?,
        val isSelected: Boolean = false,
    ) : FirstLayerItem()

    companion object {
        /** The list rows of [models], the row with [selectedKey] marked selected. */
        @JvmStatic
        fun from(models: List<FirstLayerItemModel>, selectedKey: Int?): List<FirstLayerItem> =
            models.mapIndexed { index, model ->
                when (model) {
                    is FirstLayerItemModel.SidebarHeaderItem -> HeaderItem(model.title)
                    is FirstLayerItemModel.FirstLayerNormalItem -> NormalItem(
                        index, model.itemTitle, model.action, model.contentState, model.actionIconText,
                        model.analyticsInfo, index == selectedKey,
                    )
                }
            }
    }
}
