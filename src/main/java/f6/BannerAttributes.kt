/*
 * Shared, all-optional fields for the banner modules. The five subclasses A to E add nothing, so
 * they differ only by type, and each one, built with no arguments, leaves every field null.
 */
package f6

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The attributes the banner modules share: title, spacing, pictures and their height-to-width
 * ratio.
 */
open class BannerAttributes(
    val cmsTitle: CmsTitle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val materials: List<CmsBannerMaterial>? = null,
    val heightWidthRatio: Double? = null,
)

class BannerAAttributes : BannerAttributes()

class BannerBAttributes : BannerAttributes()

class BannerCAttributes : BannerAttributes()

class BannerDAttributes : BannerAttributes()

class BannerEAttributes : BannerAttributes()
