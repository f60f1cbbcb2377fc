/*
 * Passcode outcomes, each carrying an action run on the activity. UserStatusIncorrect and
 * UncaughtError press back, and the rest do nothing.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

enum class PasscodeStatus(val action: (FragmentActivity) -> Unit = {}) {
    UserStatusIncorrect({
        it.onBackPressedDispatcher.onBackPressed()
    }),
    PasscodeIncorrect,
    PasscodeConfirmedIncorrect,
    PasscodeInvalid,
    UncaughtError({
        it.onBackPressedDispatcher.onBackPressed()
    });

    companion object
}
