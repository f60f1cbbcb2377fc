package app.membercard

import java.math.BigDecimal

/**
 * One of the member's membership cards as the card manager lists it. [code] is the card's code
 * (what its barcode holds); [cardNumber] is the number shown and used for card operations.
 */
data class MemberCardItem(
    val code: String,
    val cardNumber: String,
    val name: String,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    /** The member's default card. */
    val isSelected: Boolean = false,
    val showGroup: Boolean? = true,
    val hideDelete: Boolean = false,
    val showPointArea: Boolean? = true,
    val pointTransferEnabled: Boolean? = false,
    val point: BigDecimal? = null,
    val showPointTransferValue: Boolean = false,
    val pointTransferValue: BigDecimal? = null,
    val showStoredValueArea: Boolean? = false,
    val storedValue: BigDecimal? = null,
)
