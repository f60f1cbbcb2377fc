package com.torlanix.data.model.cms.model.data

/**
 * A module's background and spacing; spacingSetting "custom" uses paddingTop and paddingBottom
 * (dp).
 */
data class CmsSpaceInfo(
    val backgroundColor: String = "#FFFFFF",
    val spacingSetting: String? = null,
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
)
