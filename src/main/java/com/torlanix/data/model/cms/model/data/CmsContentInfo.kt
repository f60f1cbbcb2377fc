package com.torlanix.data.model.cms.model.data

/**
 * A text block of a module and its style (colour, alignment).
 */
data class CmsContentInfo(val text: String = "", val textStyle: TextStyle = TextStyle()) {
    data class TextStyle(val color: String? = null, val alignment: String? = null)
}
