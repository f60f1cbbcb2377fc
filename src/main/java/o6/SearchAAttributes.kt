package o6

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The attributes of the search module: the search bar's hint and hot words.
 */
class SearchAAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val hint: String? = null,
    val hotWords: List<String>? = null,
)
