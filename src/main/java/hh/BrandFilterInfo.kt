package hh

import fh.BrandSalePageViewModel
import g5.ProductFilterConfig
import g5.ProductFilterListener

/**
 * The brand page's filter: its options from the brand's categories and loaded products, and the
 * page's view model applying what the user picks.
 */
class BrandFilterInfo(viewModel: BrandSalePageViewModel) {

    val selectedCategoriesProvider: () -> ProductFilterConfig = {
        val prices = viewModel.brandSalePageListState.value.map { it.price }
        ProductFilterConfig(
            categories = viewModel.brandCategoryListState.value.mapNotNull { category ->
                category.id?.let { ProductFilterConfig.Category(it, category.name.orEmpty()) }
            },
            selectedCategoryId = viewModel.selectedCategoryId.value,
            lowerPrice = prices.minOrNull() ?: 0.0,
            upperPrice = prices.maxOrNull() ?: 0.0,
            minPrice = viewModel.minPrice,
            maxPrice = viewModel.maxPrice,
        )
    }

    val listener = ProductFilterListener { config ->
        viewModel.applyFilter(config.selectedCategoryId, config.minPrice, config.maxPrice)
    }
}
