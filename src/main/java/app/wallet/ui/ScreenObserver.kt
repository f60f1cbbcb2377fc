/*
 * Routes changes from several LiveData streams by kind. Kind 0 copies a colour into
 * stateViewModel. Kind 1 starts a resend countdown and stores its length. Kind 2 restarts a
 * countdown of that stored length. Kind 3 opens a new fragment carrying a grant code. Any other
 * kind shows an error dialog. Kind 2 depends on countdownSeconds already being set, as kind 1
 * does.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.WalletSettings as CardsData
import com.garravio.sdk.wallet.CreditCardManageFragment
import com.garravio.sdk.wallet.NavigationAction2 as FragmentTransactionType
import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.WalletFragment as PasscodeDialogFragment
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.VerifyDialogType

/** One observer type for several screen streams; [kind] selects which value it handles. */
class ScreenObserver(
    private val owner: CreditCardManageFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // This is a non-null cast, so a null value throws here; the other kinds use
                // nullable casts and ignore null.
                value as VerifyDescriptionState
                owner.stateViewModel.colorLiveData.value = value.color
            }
            1 -> {
                value as CardsData?
                val countdownInfo = value?.verificationCodeValidate
                if (countdownInfo != null) {
                    val n = countdownInfo.resendIntervalSeconds
                    // Both the total length and the one-second tick go through
                    // owner.secondsToMillis, so they use the same unit.
                    val millis = owner.secondsToMillis(n)
                    val interval = owner.secondsToMillis(1)
                    val countdown = TickCountDownTimer(
                        millis,
                        interval,
                        AmountChangeHandler(owner),
                        0
                    )
                    // Stored so that kind 2 can later restart a countdown of the same length.
                    owner.stateViewModel.countdownSeconds = n
                    countdown.start()
                }
            }
            2 -> {
                // Only true starts a timer; false and null do nothing.
                value as Boolean?
                if (value == true) {
                    // The !! throws if no countdown length has been stored yet.
                    val seconds = owner.stateViewModel.countdownSeconds!!
                    val millis = owner.secondsToMillis(seconds)
                    val interval = owner.secondsToMillis(1)
                    TickCountDownTimer(millis, interval, CardSelectHandler(owner), 0).start()
                }
            }
            3 -> {
                value as GrantResponse?
                value?.grant?.code?.let { grant ->
                    val activity = owner.requireActivity()
                    val fragment = PasscodeDialogFragment()
                    val bundle = Bundle().apply { putString("grantCode", grant) }
                    activity.showFragment(fragment, bundle, FragmentTransactionType.Replace)
                }
            }
            else -> {
                // Every kind outside 0 to 3 ends up here; a null dialog type is ignored.
                value as VerifyDialogType?
                if (value != null) {
                    val activity = owner.requireActivity()
                    activity.showWalletErrorDialog(value)
                }
            }
        }
    }
}
