package com.torlanix.data.model.cms.model

/**
 * The message bar on top of the CMS home: its text, colours and link.
 */
data class TopMessageData(
    val turnOn: Boolean = false,
    val text: String? = null,
    val color: String = "#333333",
    val backgroundColor: String = "#FFFFFF",
    val urlType: String? = null,
    val linkUrl: String? = null,
) {
    fun isTurnOn(): Boolean = turnOn
}
