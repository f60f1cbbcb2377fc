package ym

/** The shared empty list: a page with no reviews, a filter with no sub-filters. */
object a0_2 {

    @JvmField
    val a: List<Nothing> = emptyList()
}
