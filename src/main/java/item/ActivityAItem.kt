package item

import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * The row of a campaign module (layout A): its campaign, spacing, and whether a title row shows
 * above it.
 */
data class ActivityAItem(
    override val data: CmsActivityA.Activity?,
    val cmsSpaceInfo: CmsSpaceInfo,
    val isShowTitle: Boolean,
) : CmsItem<CmsActivityA.Activity?>()
