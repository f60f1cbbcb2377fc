package g5

/** A screen whose products a filter sheet narrows, with its options fetched for its state. */
interface ProductFilterHost {
    fun getFilterConfig(): ProductFilterConfig

    /** The screen's [h5.FilterState]. */
    fun getFilterState(): Any
}
