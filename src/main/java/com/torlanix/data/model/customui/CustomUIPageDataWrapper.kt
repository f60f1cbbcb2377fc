package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType

/**
 * One page of a customizable screen as its view draws it: background, sections and where each
 * section sits (ids of the left, center and right groups).
 */
data class CustomUIPageDataWrapper(
    val pageType: CustomUIPageType,
    val pageAttribute: PageAttribute?,
    val layoutStructure: LayoutStructure?,
    val sections: List<CustomUISectionWrapper>,
) {
    data class PageAttribute(val backgroundColor: String?)

    data class LayoutStructure(val left: List<String>?, val center: List<String>?, val right: List<String>?)
}
