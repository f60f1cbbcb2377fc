package g5

/** Fetches no filter options; [config], when given, is offered instead. */
class EmptyProductFilterFetcher(private val config: ProductFilterConfig?) : () -> ProductFilterConfig? {
    override fun invoke(): ProductFilterConfig? = config
}
