/*
 * Values that bindExtraInfo writes to one back-in-stock card.
 */
package productcard.backinstock

data class BackInStockProductCardViewExtraInfo(
        val skuName: String,
        val subscribedDate: String,
        val addShoppingCartEnable: Boolean
)
