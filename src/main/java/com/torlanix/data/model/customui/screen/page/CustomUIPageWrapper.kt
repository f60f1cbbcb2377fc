/*
 * Converts one page of the custom UI GraphQL query into the app's page model. The page type,
 * background colour and left, center and right layout groups are copied across, and each non-null
 * section goes through CustomUISectionWrapper.from, whose null result drops the section.
 */
package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/**
 * One page of a customizable screen.
 */
data class CustomUIPageWrapper(
    val pageType: CustomUIPageType?,
    val pageAttribute: CustomUIPageDataWrapper.PageAttribute?,
    val layoutStructure: CustomUIPageDataWrapper.LayoutStructure?,
    val sections: List<CustomUISectionWrapper>,
) {
    /**
     * pageType stays null for any type other than Header, Footer or FrequentlyUsed, because
     * CustomUIPageType.from has no fallback value.
     */
    companion object {
        /**
         * Sections of an unknown type are dropped.
         */
        @JvmStatic
        fun from(page: Android_getCustomUIQuery.Page): CustomUIPageWrapper = CustomUIPageWrapper(
            CustomUIPageType.from(page.pageType),
            page.pageAttribute?.let { CustomUIPageDataWrapper.PageAttribute(it.backgroundColor) },
            page.layoutStructure?.let {
                // Null ids are removed from each group, but a missing group stays null rather than
                // becoming an empty list.
                CustomUIPageDataWrapper.LayoutStructure(it.left?.filterNotNull(), it.center?.filterNotNull(), it.right?.filterNotNull())
            },
            page.sections.orEmpty().filterNotNull().mapNotNull { CustomUISectionWrapper.from(it) },
        )
    }
}
