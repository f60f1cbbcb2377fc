/*
 * Holds one managed card's display data: identifiers, bank, status flags, card number segments and
 * brand.
 */
package app.wallet.ui

data class CreditCardManageItemData(
    val uuid: String,
    val bank: String,
    val tag: String?,
    val isDefault: Boolean,
    val isExpired: Boolean,

    val cardNumber: List<String>,
    val cardBrand: String,
    val hasInstalmentEntry: Boolean
)
