package item

import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * One post of a blog module (layout A); quota is how many posts the module holds.
 */
data class BlogAItem(
    val item: CmsBlogList.Blog,
    val cmsTitle: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val quota: Int,
    val moduleKey: String?,
) : CmsItem<CmsBlogList.Blog>() {
    override val data: CmsBlogList.Blog
        get() = item
}
