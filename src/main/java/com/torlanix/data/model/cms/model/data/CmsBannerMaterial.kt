package com.torlanix.data.model.cms.model.data

/**
 * A picture of a banner module and its link.
 */
data class CmsBannerMaterial(
    val itemKey: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null,
    val videoInfo: VideoInfo? = null,
) {
    data class VideoInfo(val url: String? = null)
}
