package tagcategory

/**
 * A product card event pushed to the tag category screen; the observer binds its
 * [productCardActions] to the screen's product view model before the card uses them.
 */
class CredentialsModelPushResponse {
    var productCardActions: ProductCardActions? = null
}
