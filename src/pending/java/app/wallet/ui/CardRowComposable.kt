/*
 * Restart lambda that re-invokes CreditCardScreen with the captured arguments when composition
 * asks for a refresh.
 */
package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.CardDetails

class CardRowComposable(private val cards: List<CreditCardDataItem>, private val onCardSelected: (CardDetails) -> Unit, private val modifier: Modifier, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
    /**
     * The incoming p2 is ignored; defaults passes through unchanged.
     */
    override fun invoke(composer: Composer, p2: Int) {
        // Restarts the composable with bit 0 of the changed flags set
        CreditCardScreen(cards, onCardSelected, modifier, composer, changed or 1, defaults)
    }
}
