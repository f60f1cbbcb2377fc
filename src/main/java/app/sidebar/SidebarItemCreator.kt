/*
 * Builds the view models for sidebar rows. createDialogItem, createTypeItem and createNavItem each
 * produce a FirstLayerNormalItem whose title, action and analytics info are repeated inside a
 * SidebarItemEntry wrapped as its content state, so such a row carries the same data twice. The
 * Context supplies localized strings, and in those rows the analytics menu name is the
 * fa_side_bar_nav_menu string with the row title as the third field.
 */
package app.sidebar

import android.content.Context
import app.bootstrap.StringRes2
import config.AppConfig
import content.ContentType
import contenttype.ContentTypeName
import sidebarentry.SidebarEntry
import sidebarentry.SidebarItemEntry
import sidebaritem.FirstLayerItemModel
import sidebarmodel.ContentState
import sidebarmodel.SidebarAction
import sidebarmodel.SidebarAnalyticsInfo
import sidebarmodel.SidebarDialogType
import sidebarmodel.SidebarNavType

class SidebarItemCreator(val context: Context) {
    /**
     * Hands all six arguments to SidebarEntry.SidebarEntryBuilder in the same order; nothing here
     * reads the Context or checks the values.
     */
    fun createItem(
        actionTitle: String?,
        actionIconText: String?,
        actionIconResId: Int,
        isActionEnable: Boolean,
        isChecked: Boolean,
        analyticsInfo: SidebarAnalyticsInfo?
    ): SidebarEntry {
        return SidebarEntry.SidebarEntryBuilder(
            actionTitle,
            actionIconText,
            actionIconResId,
            isActionEnable,
            isChecked,
            analyticsInfo
        )
    }

    /**
     * The row's action is a SidebarCloseAction for the given dialog type, and the title serves
     * both as the row label and as the analytics label.
     */
    fun createDialogItem(title: String, dialogType: SidebarDialogType): FirstLayerItemModel {
        val menuTitle = context.getString(StringRes2.fa_side_bar_nav_menu)
        val analyticsInfo = SidebarAnalyticsInfo(menuTitle, null, title, null)

        val navTypeAction: SidebarAction = SidebarAction.SidebarCloseAction(dialogType)

        return FirstLayerItemModel.FirstLayerNormalItem(
            itemTitle = title,
            action = SidebarAction.SidebarCloseAction(dialogType),
            contentState = ContentState.SidebarActionWrapper(
                SidebarItemEntry(
                    title,
                    navTypeAction,
                    analyticsInfo
                )
            ),
            analyticsInfo = analyticsInfo
        )
    }

    /**
     * Only Article, Album and Video get a title, read from the app settings through the matching
     * ContentTypeName; any other type still yields a row, with an empty title and an empty
     * analytics label.
     */
    fun createTypeItem(type: ContentType): FirstLayerItemModel {
        val articleTypeName = when (type) {
            ContentType.Article -> AppConfig.AppSettingsInstance.getContentTypeTitle(ContentTypeName.Article)
            ContentType.Album -> AppConfig.AppSettingsInstance.getContentTypeTitle(ContentTypeName.Album)
            ContentType.Video -> AppConfig.AppSettingsInstance.getContentTypeTitle(ContentTypeName.Video)
            else -> ""
        }
        // Kept apart from the action argument below, which is rebuilt from the same arguments; if
        // one changes, change the other so the entry and the row agree.
        val navTypeAction: SidebarAction = SidebarAction.SidebarNavView(
            SidebarNavType.SidebarArticleNavType(articleTypeName, type)
        )

        val menuTitle = context.getString(StringRes2.fa_side_bar_nav_menu)
        val analyticsInfo = SidebarAnalyticsInfo(menuTitle, null, articleTypeName, null)

        return FirstLayerItemModel.FirstLayerNormalItem(
            itemTitle = articleTypeName,
            action = SidebarAction.SidebarNavView(
                SidebarNavType.SidebarArticleNavType(articleTypeName, type)
            ),
            contentState = ContentState.SidebarActionWrapper(
                SidebarItemEntry(
                    articleTypeName,
                    navTypeAction,
                    analyticsInfo
                )
            ),
            analyticsInfo = analyticsInfo
        )
    }

    /**
     * Same shape as createTypeItem, but the caller supplies both the title and the navigation
     * type.
     */
    fun createNavItem(title: String, navType: SidebarNavType): FirstLayerItemModel {
        val menuTitle = context.getString(StringRes2.fa_side_bar_nav_menu)
        val analyticsInfo = SidebarAnalyticsInfo(menuTitle, null, title, null)

        val navTypeAction: SidebarAction = SidebarAction.SidebarNavView(navType)

        return FirstLayerItemModel.FirstLayerNormalItem(
            itemTitle = title,
            action = SidebarAction.SidebarNavView(navType),
            contentState = ContentState.SidebarActionWrapper(
                SidebarItemEntry(
                    title,
                    navTypeAction,
                    analyticsInfo
                )
            ),
            analyticsInfo = analyticsInfo
        )
    }

    /**
     * Header rows are built from the title alone.
     */
    fun createSectionItem(title: String): FirstLayerItemModel {
        return FirstLayerItemModel.SidebarHeaderItem(title)
    }
}
