/*
 * Turns one section of the custom UI query into one of four typed subclasses. from first builds
 * the shared SectionBaseInfo, and then the sectionType string picks the subclass and the extra
 * fields it copies. Any other type yields null, which CustomUIPageWrapper uses to drop the
 * section.
 */
package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/**
 * One section of a custom UI page. Its kind (bar icon, search bar, shop logo, top bar image)
 * decides the fields it has; every section has its id and tap action.
 */
sealed class CustomUISectionWrapper(val sectionBaseInfo: SectionBaseInfo) {

    data class SectionBaseInfo(val sectionId: String?, val sectionType: String?, val action: NavigationAction, val actionMeta: ActionMeta?)

    data class ActionMeta(val url: String?)

    data class CustomName(val text: String?)

    companion object {
        /**
         * The section of the query's sectionType, or null for an unknown type.
         */
        @JvmStatic
        fun from(section: Android_getCustomUIQuery.Section): CustomUISectionWrapper? {
            // The base info is built before the type is checked; an unknown action name maps to
            // NavigationAction.None instead of failing.
            val base = SectionBaseInfo(
                section.sectionId,
                section.sectionType,
                NavigationAction.from(section.action),
                section.actionMeta?.let { ActionMeta(it.url) },
            )
            // Matching is exact and case-sensitive, so "searchbar" or a null sectionType falls to
            // else and the section is dropped.
            return when (section.sectionType) {
                "BarIcon" -> CustomUIBarIconData(base, section.customName?.let { CustomName(it.text) }, section.imageUrl, section.icon)
                "SearchBar" -> CustomUISearchBarData(base, section.placeholder)
                "ShopLogo" -> CustomUIShopLogoData(base, section.customShopLogoUrl.orEmpty())
                "TopBarImage" -> CustomUITopBarImageData(base, section.imageUrl, section.widthHeightRatio)
                else -> null
            }
        }
    }
}

/**
 * Only the bar icon carries a custom name, an image URL and a query icon together; the name is
 * wrapped only when the query sent one.
 */
class CustomUIBarIconData(
    sectionBaseInfo: SectionBaseInfo,
    val customName: CustomName?,
    val imageUrl: String?,
    val icon: Android_getCustomUIQuery.Icon? = null,
) :
    CustomUISectionWrapper(sectionBaseInfo) {
    /**
     * Shortcuts to the base info, so code handling a bar icon reads its tap action and URL without
     * going through sectionBaseInfo.
     */
    val action: NavigationAction get() = sectionBaseInfo.action
    val actionMeta: ActionMeta? get() = sectionBaseInfo.actionMeta
}

class CustomUISearchBarData(sectionBaseInfo: SectionBaseInfo, val placeholder: String?) : CustomUISectionWrapper(sectionBaseInfo)

/**
 * customShopLogoUrl is never null, because from applies orEmpty to the query's value.
 */
class CustomUIShopLogoData(sectionBaseInfo: SectionBaseInfo, val customShopLogoUrl: String) : CustomUISectionWrapper(sectionBaseInfo)

/**
 * widthHeightRatio is passed on exactly as the query gives it, and it may be null.
 */
class CustomUITopBarImageData(sectionBaseInfo: SectionBaseInfo, val imageUrl: String?, val widthHeightRatio: Float?) :
    CustomUISectionWrapper(sectionBaseInfo)
