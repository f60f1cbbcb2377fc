package filter

/** The filter of a category page: the option chosen. */
data class SalePageFilterData(
    val selectedOption: SalePageListFilterOption = SalePageListFilterOption(),
)
