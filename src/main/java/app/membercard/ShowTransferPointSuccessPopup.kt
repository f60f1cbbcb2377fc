/*
 * Event carrying the transferred point amount and the card that received it.
 */
package app.membercard

import java.math.BigDecimal

data class ShowTransferPointSuccessPopup(val transferPoint: BigDecimal, val cardTransferTo: MemberCardItem)
