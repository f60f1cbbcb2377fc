package com.torlanix.data.model.cms.model.data

/**
 * A module's background and spacing; spacingSetting "custom" uses the paddings, each a
 * percentage of the screen's height (top, bottom) or width (left, right).
 */
data class CmsSpaceInfo(
    val backgroundColor: String = "#FFFFFF",
    val spacingSetting: String? = null,
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val paddingLeft: Int? = null,
    val paddingRight: Int? = null,
)
