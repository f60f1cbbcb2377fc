/*
 * Runs CreditCardScreen again with the captured arguments when Compose recomposes it. The changed
 * value passed to invoke is ignored, and the captured changed bits are sent with 0x1 set, together
 * with the captured flags.
 */
package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garravio.sdk.wallet.CardDetails

private class ScreenRecomposeLambda(
    private val cardsData: StoredValueCardsData,
    private val onIndexSelected: (Int) -> Unit,
    private val onCardDetails: (CardDetails) -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val flags: Int
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        CreditCardScreen(
            cardsData,
            onIndexSelected,
            onCardDetails,
            modifier,
            composer,
            this.changed or 0x1,
            flags
        )
    }
}
