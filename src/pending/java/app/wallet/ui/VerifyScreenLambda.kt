/*
 * Wraps a call to CardListItemView.show as a (Composer, Int) function. It replays the captured
 * card data, the flags passed as the theme, and the three callbacks.
 */
package app.wallet.ui

import androidx.compose.runtime.Composer

// Recomposes the card item with the arguments captured from the previous composition.
class VerifyScreenLambda(
    private val state: CreditCardManageItemData,
    private val flags: Int,
    private val onSubmit: (CreditCardManageItemData) -> Unit,
    private val onResend: (CreditCardManageItemData) -> Unit,
    private val onBack: (CreditCardManageItemData) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * The force argument is unused. The captured changed mask is passed with its lowest bit set,
     * so 4 becomes 5 and 5 stays 5.
     */
    override fun invoke(composer: Composer, force: Int) {
        CardListItemView.show(
            state = state,
            theme = flags,
            onSubmit = onSubmit,
            onResend = onResend,
            onBack = onBack,
            composer,
            changed or 1,
        )
    }
}
