package cms.model

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * A CMS text block: its HTML content and alignment ("left", "center", "right"), with the module's
 * spacing and title (theme).
 */
class CmsTextModuleItem(
    val spaceInfo: CmsSpaceInfo,
    val theme: CmsTitle,
    val data: Text,
) {
    class Text(val content: String?, val align: String?)
}
