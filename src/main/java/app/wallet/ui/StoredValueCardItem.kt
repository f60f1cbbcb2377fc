/*
 * A card row value: card number, image URL, optional money and default flag. Two items are equal
 * only when all four fields match.
 */
package app.wallet.ui

class StoredValueCardItem(
    val cardNumber: String = "",
    val imageUrl: String = "",
    val money: Int? = null,
    val isDefault: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoredValueCardItem) return false

        if (cardNumber != other.cardNumber) return false
        if (imageUrl != other.imageUrl) return false
        if (money != other.money) return false
        if (isDefault != other.isDefault) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, with multiplier 31, so equal items
        // always get equal hashes.
        var result = cardNumber.hashCode()
        result = 31 * result + imageUrl.hashCode()
        // A null money hashes like 0, so null and 0 collide in the hash, though equals still tells
        // them apart.
        result = 31 * result + (money ?: 0)
        result = 31 * result + (if (isDefault) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "StoredValueCardDataItem(cardNumber=$cardNumber, imageUrl=$imageUrl, money=$money, isDefault=$isDefault)"
    }
}
