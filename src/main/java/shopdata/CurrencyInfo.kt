package shopdata

/** A currency the shop can show prices in: its code and the name the menu shows. */
class CurrencyInfo(val code: String, private val displayName: String) {
    fun getDisplayName(): String = displayName
}
