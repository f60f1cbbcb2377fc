package shoptype

/** Which shop the PX main page shows: the online shop or the chosen retail store. */
enum class ShopType(val value: String) {
    OnlineShop("OnlineShop"),
    RetailStore("RetailStore"),
}
