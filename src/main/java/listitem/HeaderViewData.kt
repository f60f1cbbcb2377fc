package listitem

import com.torlanix.data.model.layout.LayoutTemplateData

/** The picture heading a category's product list, and the category it belongs to. */
data class HeaderViewData(val header: LayoutTemplateData, val categoryId: Int)
