package com.torlanix.data.model.displaytag

/**
 * A group of display tags of a sale page, e.g. its badges.
 */
data class DisplayTagGroup(val groupCode: String?, val tags: List<DisplayTag>?)

data class DisplayTag(val code: String?, val text: String?, val imageUrl: String?)

object DisplayTagUtils {

    /**
     * The image of the first tag of the "ProductBadge" group, or null.
     */
    @JvmStatic
    fun getProductBadgeImageUrl(groups: List<DisplayTagGroup>): String? =
        groups.firstOrNull { it.groupCode == "ProductBadge" }?.tags?.firstOrNull { !it.imageUrl.isNullOrEmpty() }?.imageUrl
}
