/*
 * A no-argument action that passes CardDetails.MemberCards to the onSelect callback when run.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardDetails

class OpenMemberCardsAction(
    private val onSelect: (CardDetails) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(CardDetails.MemberCards)
    }
}
