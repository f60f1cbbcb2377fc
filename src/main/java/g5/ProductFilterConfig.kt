package g5

/**
 * What a product filter offers and what is chosen: categories (one may be chosen, 0 for all), the
 * products' price range and the chosen bounds, and tag groups with the chosen tag ids; [listener] is
 * told the choices when the filter is applied.
 */
data class ProductFilterConfig(
    val categories: List<Category> = emptyList(),
    val selectedCategoryId: Int = 0,
    val lowerPrice: Double = 0.0,
    val upperPrice: Double = 0.0,
    val minPrice: Double? = null,
    val maxPrice: Double? = null,
    val tagGroups: List<TagGroup> = emptyList(),
    val selectedTagIds: Set<String> = emptySet(),
    val listener: ProductFilterListener = ProductFilterListener(null),
) {
    data class Category(val id: Int, val name: String)

    data class TagGroup(val groupId: String, val title: String, val tags: List<Tag>)

    data class Tag(val tagId: String, val tagName: String)
}
