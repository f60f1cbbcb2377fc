/*
 * Links each passcode error outcome to a navigation step run on a FragmentActivity.
 * UserStatusIncorrect and UncaughtError go back through the back press dispatcher, while the other
 * cases use the default handler, which does nothing. The handlers are stateless singleton objects
 * in the companion object.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity

enum class PasscodeErrorAction(
    val actionHandler: (FragmentActivity) -> Unit = NoOpNavigation
) {
    // Goes back
    UserStatusIncorrect(BackPressNavigation),
    // Stay on same step
    PasscodeConfirmedIncorrect(),
    PasscodeInvalid(),
    // Goes back
    UncaughtError(BackPressFailureNavigation);

    companion object {
        object NoOpNavigation : (FragmentActivity) -> Unit {
            override fun invoke(activity: FragmentActivity) {
                // NO-OP
            }
        }

        object BackPressNavigation : (FragmentActivity) -> Unit {
            override fun invoke(activity: FragmentActivity) {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }

        /**
         * Acts the same as BackPressNavigation, but it is a separate object, so the two can be
         * told apart by identity.
         */
        object BackPressFailureNavigation : (FragmentActivity) -> Unit {
            override fun invoke(activity: FragmentActivity) {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
