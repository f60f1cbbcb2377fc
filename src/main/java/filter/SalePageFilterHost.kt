package filter

/** A screen whose products a filter sheet narrows. */
interface SalePageFilterHost {
    fun getFilterDataSource(): SalePageFilterData

    fun getFilterPresenter(): SalePageFilterPresenter

    /** The user picked [itemData] in the filter sheet. */
    fun ItemSelected(itemData: SalePageListFilterOption)
}
