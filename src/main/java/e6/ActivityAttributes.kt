package e6

import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The attributes of a campaign module (layout A): one campaign.
 */
class ActivityAAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val detail: CmsActivityA.Activity? = null,
)

/**
 * The attributes of a campaign module (layout B); its campaigns come as the module's data items.
 */
class ActivityBAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
)
