package g2

/** What the shop does about a sold-out product, as the sale page's soldOutActionType gives it. */
enum class SoldOutActionType(val value: String) {
    NO_RESTOCK("NoRestock"),
    RESTOCK("Restock"),
    OUT_OF_STOCK("OutOfStock"),
    BACK_IN_STOCK_ALERT("BackInStockAlert");

    companion object {
        /** The type of [value] (any case), or null for none or one not listed. */
        @JvmStatic
        fun from(value: String?): SoldOutActionType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
