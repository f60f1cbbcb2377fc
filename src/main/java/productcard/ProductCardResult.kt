package productcard

/** The outcome of adding a product card's item to the shopping cart. */
sealed class ProductCardResult {
    object Success : ProductCardResult()

    class Failure(val message: String) : ProductCardResult()
}
