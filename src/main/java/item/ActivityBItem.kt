package item

import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The row of a campaign module (layout B): its campaigns side by side.
 */
data class ActivityBItem(val cmsTitle: CmsTitle, val module: CmsActivityB) : CmsItem<CmsActivityB>() {
    override val data: CmsActivityB
        get() = module
}
