package shopbrand

/** Whether the promotion toggle of a category page was already shown in full once. */
class ShopBrandToggleState {
    var hasShown = false
}
