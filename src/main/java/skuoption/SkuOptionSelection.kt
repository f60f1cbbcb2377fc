package skuoption

import product.sku.SkuConfig
import product.sku.SkuProperty
import product.sku.levelNames

/**
 * The SKU whose option names equal the selected option of every group, or null while a group has
 * nothing selected or no SKU has that combination. A sale page without option levels has its
 * single SKU.
 */
fun SkuConfig.toSkuProperty(groups: List<SkuOptionGroup>): SkuProperty? {
    if (groups.isEmpty()) {
        return salePage.skuPropertySetList.singleOrNull()
    }
    val chosen = groups.map { group -> group.options.firstOrNull { it.isSelected }?.tag ?: return null }
    return salePage.skuPropertySetList.firstOrNull { it.levelNames() == chosen }
}

/**
 * The groups after a tap on [clickedItem] in group [senderIndex]: the tapped option becomes the
 * group's only selection. Tapping the selected option again keeps it when [allowTwiceSelected],
 * otherwise it clears the group. A sold-out option (not available) is only taken when
 * [showSoldOut]. A tap outside every group (senderIndex -1) changes nothing.
 */
fun updateSelection(
    senderIndex: Int,
    options: List<SkuOptionGroup>,
    clickedItem: ProductSkuOptionWrapper,
    showSoldOut: Boolean,
    allowTwiceSelected: Boolean
): List<SkuOptionGroup> {
    if (senderIndex !in options.indices) return options
    if (!clickedItem.isAvailable && !showSoldOut) return options
    return options.mapIndexed { index, group ->
        if (index != senderIndex) {
            group
        } else {
            group.copy(options = group.options.map { option ->
                val isClicked = option.tag == clickedItem.tag
                val selected = when {
                    isClicked && option.isSelected -> allowTwiceSelected
                    else -> isClicked
                }
                ProductSkuOptionWrapper(
                    tag = option.tag,
                    isSelected = selected,
                    content = option.content,
                    isEnabled = option.isEnabled,
                    isAvailable = option.isAvailable,
                    hasSelectedAttr = option.hasSelectedAttr
                )
            })
        }
    }
}

/**
 * Builds the option groups of a sale page's SKUs. Within each level an option is available when
 * some SKU carrying it, and matching the options chosen in the other levels, still sells.
 */
fun buildSkuOptionGroups(config: SkuConfig, selected: List<String?> = emptyList()): List<SkuOptionGroup> {
    val skus = config.salePage.skuPropertySetList
    return config.salePage.skuGroups.mapIndexed { level, group ->
        SkuOptionGroup(
            title = group.title,
            options = group.options.map { option ->
                val available = skus.any { sku ->
                    val names = sku.levelNames()
                    names.getOrNull(level) == option.name && sku.sellingQty > 0 &&
                        names.indices.all { other -> other == level || selected.getOrNull(other) == null || names[other] == selected[other] }
                }
                ProductSkuOptionWrapper(
                    tag = option.name,
                    isSelected = selected.getOrNull(level) == option.name,
                    content = option.name,
                    isEnabled = available || config.showSoldOut,
                    isAvailable = available,
                    hasSelectedAttr = true
                )
            }
        )
    }
}
