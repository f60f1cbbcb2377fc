/*
 * Holds display fields for one credit card, with defaults so an item can be built from any subset
 * of them.
 */
package app.wallet.ui

data class CreditCardDataItem(
    val bank: String = "",
    val isDefault: Boolean = false,
    val tag: String? = null,
    val cardNumber: String = "",
    val cardBrand: String = "",
)
