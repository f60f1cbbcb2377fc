package item

import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The row of a blog module (layout B): its posts in a carousel.
 */
data class BlogBItem(
    val items: List<CmsBlogList.Blog?>,
    val cmsTitle: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val moduleKey: String?,
) : CmsItem<List<CmsBlogList.Blog?>>() {
    override val data: List<CmsBlogList.Blog?>
        get() = items
}
