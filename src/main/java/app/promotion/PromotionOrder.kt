package app.promotion

/** The order promotions are listed in; the name is sent to the shop as is. */
enum class PromotionOrder {
    Newest,
}
