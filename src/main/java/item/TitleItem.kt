package item

import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The title row shown above a module.
 */
data class TitleItem(val title: CmsTitle) : CmsItem<CmsTitle>() {
    override val data: CmsTitle
        get() = title
}
