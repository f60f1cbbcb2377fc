package filter

import g5.ProductFilterConfig
import g5.ProductFilterHost
import g5.ProductFilterListener

/**
 * A screen whose products a filter sheet narrows. The sheet offers the presenter's options with
 * the choices made so far; applying it selects the choices here.
 */
interface SalePageFilterHost : ProductFilterHost {
    fun getFilterDataSource(): SalePageFilterData

    fun getFilterPresenter(): SalePageFilterPresenter

    /** The user picked [itemData] in the filter sheet. */
    fun ItemSelected(itemData: SalePageListFilterOption)

    override fun getFilterConfig(): ProductFilterConfig =
        getFilterPresenter().filterConfig().copy(listener = ProductFilterListener { config ->
            ItemSelected(
                getFilterDataSource().selectedOption.copy(
                    minPrice = config.minPrice?.let { formatPrice(it) }.orEmpty(),
                    maxPrice = config.maxPrice?.let { formatPrice(it) }.orEmpty(),
                    categoryFilters = if (config.selectedCategoryId == 0) emptySet() else setOf(config.selectedCategoryId.toString()),
                    tagFilters = config.selectedTagIds,
                )
            )
        })

    override fun getFilterState(): Any = getFilterPresenter().filterState()
}

private fun formatPrice(price: Double): String = if (price % 1.0 == 0.0) price.toLong().toString() else price.toString()
