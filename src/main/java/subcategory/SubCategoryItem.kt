package subcategory

/** A sub-category of a category page. */
data class SubCategoryItem(val id: Int, val title: String, val picUrl: String?)
