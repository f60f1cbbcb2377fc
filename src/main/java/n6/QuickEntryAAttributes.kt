package n6

import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The attributes of the quick-entry module: its shortcuts.
 */
class QuickEntryAAttributes(
    val title: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val items: List<CmsQuickEntryItem>? = null,
)
