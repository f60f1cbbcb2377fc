package com.torlanix.data.model.cms.model.data

/**
 * The page header module (layout A): logo, search hint and top message.
 */
data class CmsHeaderA(
    val moduleKey: String? = null,
    val logoUrl: String? = null,
    val searchHint: String? = null,
    val backgroundColor: String? = null,
    val topMessage: com.torlanix.data.model.cms.model.TopMessageData? = null,
)
