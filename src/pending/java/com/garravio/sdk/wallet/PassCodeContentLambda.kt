/*
 * Acts as a composable body. When Compose signals that nothing changed and skipping is allowed, it
 * skips the group; otherwise it draws PasscodeErrorText for the stored index and error data.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.Composer
import app.wallet.ui.PasscodeErrorText

internal class PassCodeContentLambda(val screenIndex: Int, val screenState: PasscodeEnterErrorData) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            PasscodeErrorText(screenIndex, screenState, composer, 0, 0)
        }
    }
}
