package com.torlanix.data.model.cms.model.data

/**
 * The page header module (layout B): logo, search hint and top message.
 */
data class CmsHeaderB(
    val moduleKey: String? = null,
    val logoUrl: String? = null,
    val searchHint: String? = null,
    val backgroundColor: String? = null,
    val topMessage: com.torlanix.data.model.cms.model.TopMessageData? = null,
)
