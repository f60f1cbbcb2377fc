package h6

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The attributes of the staff board module; count is how many posts it shows.
 */
class BoardAAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val count: Int? = null,
)

/**
 * A staff board post given as a data item of the staff board module: its id, title and work type.
 */
class BoardAItem(val id: Int = 0, val title: String? = null, val type: String? = null)
