/*
 * Models a one-campaign module; detail stays null when unset, and its Activity type also fills
 * CmsActivityB's list.
 */
package com.torlanix.data.model.cms.model.data

/**
 * A campaign module (layout A): one campaign.
 */
data class CmsActivityA(
    val moduleKey: String? = null,
    val title: CmsTitle = CmsTitle(),
    val cmsSpaceInfo: CmsSpaceInfo = CmsSpaceInfo(),
    val detail: Activity? = null,
) {
    data class Activity(val activityId: Int = 0, val name: String? = null, val imageUrl: String? = null, val linkUrl: String? = null)
}
