/*
 * Keeps the user's pending choices apart from config. Clicks update selectedCategoryId and
 * selectedTagIds, and the price row's texts are edited in place. items() rebuilds the rows from
 * config plus those choices, and apply() copies them into a config for the listener. load() can
 * replace config and rebuild the price row, so it runs before the rows are read; the chosen
 * category and tags survive it.
 */
package g5

import android.content.Context
import com.torlanix.R
import filterwrapper.FilterItem
import product.tag.FilterTag
import uh.ProductFilterSource

/**
 * A product filter over known options ([config]): a price range, the categories (one may be
 * chosen) and tag groups (any tags may be chosen). Applying hands [listener] the choices.
 */
open class ProductFilterPresenter(
    private val context: Context,
    private var config: ProductFilterConfig,
    private val listener: ProductFilterListener,
) : ProductFilterSource {

    private var selectedCategoryId = config.selectedCategoryId
    private val selectedTagIds = config.selectedTagIds.toMutableSet()
    private var showAllGroups = false
    /**
     * One row object whose texts the sheet edits in place; apply and clear read and reset it here.
     */
    private var priceRow = priceRow(config)
    private val expandedGroups = mutableSetOf<String>()

    private fun priceRow(config: ProductFilterConfig) = FilterItem.PriceRangeItem(
        config.lowerPrice,
        config.upperPrice,
        config.minPrice?.let { formatBound(it) }.orEmpty(),
        config.maxPrice?.let { formatBound(it) }.orEmpty(),
    )

    /**
     * Whole bounds lose their ".0": 500.0 shows as "500", and 499.5 stays "499.5".
     */
    private fun formatBound(price: Double): String =
        if (price % 1.0 == 0.0) price.toLong().toString() else price.toString()

    /** The options to offer; these are [config] itself. */
    protected open fun loadConfig(): ProductFilterConfig? = config

    override suspend fun load() {
        // A null from loadConfig keeps the current options.
        config = loadConfig() ?: config
        // Rebuilt from the new config, so bounds typed into the old row are replaced.
        priceRow = priceRow(config)
    }

    override fun items(): List<FilterItem> {
        val rows = mutableListOf<FilterItem>()
        // The price row is offered only when the upper price is positive; the default 0.0 hides
        // it.
        if (config.upperPrice > 0.0) rows.add(priceRow)
        if (config.categories.isNotEmpty()) {
            // The "all" entry has id "0" and is selected when no category is chosen, matching the
            // default selectedCategoryId of 0.
            val all = FilterTag("0", context.getString(R.string.brand_sale_page_all), selectedCategoryId == 0)
            rows.add(
                FilterItem.TagItem(
                    CATEGORY_GROUP,
                    context.getString(R.string.product_filter_category),
                    listOf(all) + config.categories.map {
                        FilterTag(it.id.toString(), it.name, it.id == selectedCategoryId)
                    }
                )
            )
        }
        // Until showMore, only the first three groups appear; e.g. five groups give three group
        // rows plus a show-more row.
        val groups = if (showAllGroups) config.tagGroups else config.tagGroups.take(GROUP_LIMIT)
        groups.forEach { group ->
            rows.add(
                FilterItem.TagGroupItem(
                    group.groupId,
                    group.title,
                    group.tags.map { FilterTag(it.tagId, it.tagName, it.tagId in selectedTagIds) },
                    group.tags.size > TAG_LIMIT
                ).apply { expanded = group.groupId in expandedGroups }
            )
        }
        if (!showAllGroups && config.tagGroups.size > GROUP_LIMIT) rows.add(FilterItem.ShowMoreItem())
        return rows
    }

    override fun onTagClick(groupId: String, tagId: String) {
        // Clicks in tag groups are ignored here. An id that is not a number falls back to 0, so
        // choosing "all" (id "0") clears the category.
        if (groupId == CATEGORY_GROUP) selectedCategoryId = tagId.toIntOrNull() ?: 0
    }

    override fun onExpandableTagClick(groupId: String, tagId: String, selected: Boolean) {
        // A set, so adding an id twice or removing one that is absent changes nothing.
        if (selected) selectedTagIds.add(tagId) else selectedTagIds.remove(tagId)
    }

    override fun showMore() {
        showAllGroups = true
    }

    override fun apply() {
        // Blank or non-numeric bounds become null, e.g. " 120 " gives 120.0 and "abc" gives null;
        // the listener gets a copy, and config itself is unchanged.
        listener.onApply(
            config.copy(
                selectedCategoryId = selectedCategoryId,
                minPrice = priceRow.lowerText.trim().toDoubleOrNull(),
                maxPrice = priceRow.upperText.trim().toDoubleOrNull(),
                selectedTagIds = selectedTagIds.toSet(),
            )
        )
    }

    /**
     * Resets only the choices, not showAllGroups; the listener hears nothing until apply.
     */
    override fun clear() {
        selectedCategoryId = 0
        selectedTagIds.clear()
        priceRow.lowerText = ""
        priceRow.upperText = ""
    }

    companion object {
        const val CATEGORY_GROUP = "category"
        private const val GROUP_LIMIT = 3
        private const val TAG_LIMIT = 10
    }
}
