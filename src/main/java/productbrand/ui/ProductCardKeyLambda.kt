package productbrand.ui

import util.hash.ProductCardItem

class ProductCardKeyLambda(private val itemsList: List<Any>) : Function1<Int, Any> {
    /**
     * The cast throws for any entry that is not a ProductCardItem, before the constant is
     * returned.
     */
    override fun invoke(index: Int): Any {
        // Every item shares the same content type.
        itemsList.get(index) as ProductCardItem
        return "productCard"
    }
}
