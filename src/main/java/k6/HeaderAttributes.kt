package k6

import com.torlanix.data.model.cms.model.TopMessageData

/**
 * The attributes of a header module (HeaderA, HeaderB, HeaderPX).
 */
class HeaderAttributes(
    val logoUrl: String? = null,
    val searchHint: String? = null,
    val backgroundColor: String? = null,
    val topMessage: TopMessageData? = null,
)
