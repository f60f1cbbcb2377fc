package skuaction

/** What the SKU dialog's confirm button does with the chosen SKU. */
enum class SkuAction {
    ADD_TO_CART,
    PROMOTE_ADD_TO_BASKET,
    CHECKOUT,
}
