package app.cms.padding

object MyPointDateItem {
    /**
     * value out of base, taken of total and truncated: 5 of 100 of a 2000 px screen is 100 px.
     */
    @JvmStatic
    fun percentOf(value: Int, total: Int, base: Int): Int = value * total / base
}
