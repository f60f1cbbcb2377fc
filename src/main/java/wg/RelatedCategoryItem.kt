package wg

import com.torlanix.data.bffmodel.salepage.RelatedCategory

/** The categories [salePageId] belongs to, offered as "more like this". */
class RelatedCategoryItem(@JvmField val salePageId: Int, categories: List<RelatedCategory>?) {
    @JvmField
    val categories: List<RelatedCategory> = categories.orEmpty()
}
