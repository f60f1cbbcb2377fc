package g6

import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The attributes of a blog module (layout A): its posts as a list.
 */
class BlogAAttributes(
    val cmsTitle: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val blogList: List<CmsBlogList.Blog?>? = null,
)

/**
 * The attributes of a blog module (layout B): its posts in a carousel.
 */
class BlogBAttributes(
    val cmsTitle: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val detail: List<CmsBlogList.Blog?>? = null,
)
