package com.torlanix.data.model.cms.model.data

/**
 * A blog module (layout A): a list of posts.
 */
data class CmsBlogList(
    val moduleKey: String? = null,
    val cmsTitle: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val blogList: List<Blog?> = emptyList(),
) {
    /**
     * A post, or its video when videoUrl is set.
     */
    data class Blog(val id: Int = 0, val title: String? = null, val imageUrl: String? = null, val linkUrl: String? = null, val videoUrl: String? = null)
}
