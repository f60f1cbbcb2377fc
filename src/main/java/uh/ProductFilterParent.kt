package uh

/** A filter sheet that hands its list the filter's source. */
interface ProductFilterParent {
    fun getProductFilterSource(): ProductFilterSource?
}

/** A filter sheet whose source is a repository of fetched options. */
interface ProductFilterProvider : ProductFilterParent {
    fun getProductFilterRepository(): ProductFilterSource

    override fun getProductFilterSource(): ProductFilterSource? = getProductFilterRepository()
}

/** A filter sheet whose source is a presenter of known options. */
interface ProductFilterHost : ProductFilterParent {
    fun getProductFilterContract(): ProductFilterSource

    override fun getProductFilterSource(): ProductFilterSource? = getProductFilterContract()
}
