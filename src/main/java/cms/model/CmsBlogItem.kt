package cms.model

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * One post of a CMS blog module as its card shows it: the module's spacing and title (theme),
 * the post (data) and how many posts the module has (count).
 */
class CmsBlogItem(
    val spaceInfo: CmsSpaceInfo,
    val theme: CmsTitle,
    val data: Blog,
    val count: Int,
) {
    /**
     * mediaType is "picture" (imageInfo) or "video" (videoInfo); itemIndex is the post's place in
     * its module.
     */
    class Blog(
        val itemIndex: Int,
        val articleTitle: String?,
        val isEnableArticleIntro: Boolean,
        val articleIntro: String?,
        val isEnableTag: Boolean,
        val tagText: String?,
        val linkUrl: String?,
        val mediaType: String?,
        val imageInfo: ImageInfo?,
        val videoInfo: VideoInfo,
    )

    class ImageInfo(val imageUrlMobile: String?, val mobileImageInfo: Size)

    class Size(val width: Int, val height: Int)

    class VideoInfo(val videoUrl: String?)
}
