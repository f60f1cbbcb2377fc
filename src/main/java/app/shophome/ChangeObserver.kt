/*
 * One LiveData observer serves eight kinds of target: each public constructor fixes a kind number,
 * and onChanged switches on it, casts target and value to the types that kind expects, and applies
 * the value. Wallet kinds recolor buttons from a VerifyDescriptionState, show an
 * ErrorDialogFragment2 tagged "wallet.error", or pass a token string to a callback; the rest bind
 * bottom-navigation page data or set a switch. Every kind except 0 ignores null values.
 */
package app.shophome

import android.graphics.Color
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.views.NyBottomNavigationView
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.TokenState
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.ManageWalletFragment as WalletErrorHostFragment
import app.wallet.ui.SharedErrorHandler
import com.garravio.sdk.wallet.WalletHomeFragment
import com.garravio.sdk.wallet.WalletTokenFragment
import app.wallet.ui.StringResources
import wallet.TokenErrorAction

// Shared observer; [kind] selects how the observed value is applied to [target].
class ChangeObserver private constructor(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {

    /**
     * The primary constructor is private, so each kind is only ever paired with the target type
     * its constructor accepts, and the casts in onChanged depend on that pairing.
     */
    constructor(target: SwitchCompat) : this(2, target)
    constructor(target: Fragment) : this(6, target)
    constructor(target: NyBottomNavigationView) : this(0, target)
    constructor(target: WalletHomeFragment) : this(1, target)
    constructor(target: WalletErrorHostFragment) : this(3, target)
    constructor(target: ErrorDialogFragment2) : this(4, target)
    constructor(target: WalletTokenFragment) : this(5, target)
    constructor(target: Function1<String, Unit>) : this(7, target)

    /**
     * Values are cast to nullable types, so null passes through, but a non-null value of another
     * type throws ClassCastException.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            // Null page data is forwarded to bindPageData unchanged.
            0 -> NyBottomNavigationView.bindPageData(target as NyBottomNavigationView, o as CustomUIPageDataWrapper?)
            1 -> {
                val fragment = target as WalletHomeFragment
                val state = o as VerifyDescriptionState?
                if (state != null) {
                    // The parsed primary color is reused for the positive background and for both
                    // negative-button properties; parseColor throws IllegalArgumentException on a
                    // string it cannot parse.
                    val primaryColor = Color.parseColor(state.color.primaryColor)
                    DrawableCompat.setTint(fragment.positiveButton.background, primaryColor)
                    fragment.positiveButton.setTextColor(Color.parseColor(state.color.minorColor))
                    fragment.negativeButton.setTextColor(primaryColor)
                    DrawableCompat.setTint(fragment.negativeButton.background, primaryColor)
                }
            }
            2 -> {
                val switch = target as SwitchCompat
                val checked = o as Boolean?
                if (checked != null) {
                    // Null leaves the switch as it is.
                    switch.isChecked = checked
                }
            }
            3 -> {
                val fragment = target as WalletErrorHostFragment
                val showError = o as Boolean?
                if (showError != null && showError) {
                    // Reached only for true; each true emission creates and shows a new dialog.
                    val message = fragment.getString(StringResources.error_dialog_system_description)
                    val dialog = ErrorDialogFragment2()
                    dialog.message = message
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached.
                    dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
                }
            }
            4 -> {
                val dialog = target as ErrorDialogFragment2
                val state = o as VerifyDescriptionState?
                if (state != null) {
                    // Only the positive button is recolored here, with the primary color on its
                    // background and the minor color on its text.
                    DrawableCompat.setTint(dialog.positiveButton.background, Color.parseColor(state.color.primaryColor))
                    dialog.positiveButton.setTextColor(Color.parseColor(state.color.minorColor))
                }
            }
            5 -> {
                val fragment = target as WalletTokenFragment
                val state = o as VerifyDescriptionState?
                if (state != null) {
                    DrawableCompat.setTint(fragment.confirmButton.background, Color.parseColor(state.color.primaryColor))
                    fragment.confirmButton.setTextColor(Color.parseColor(state.color.minorColor))
                }
            }
            6 -> {
                val fragment = target as Fragment
                val code = o as TokenState?
                if (code != null) {
                    // The when has no else branch, so it must cover every TokenState; the
                    // unauthorized case reuses the generic system error text.
                    val message = fragment.getString(
                        when (code) {
                            TokenState.TokenUnauthorized -> StringResources.error_dialog_system_description
                            TokenState.TokenAbandoned -> StringResources.error_token_abandoned
                        }
                    )
                    val dialog = ErrorDialogFragment2()
                    dialog.message = message
                    // The dismiss handler receives both the dialog and the code, so what happens
                    // after dismissal can differ by token error.
                    dialog.setDismissListener(SharedErrorHandler(dialog, code))
                    dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
                }
            }
            else -> {
                // Reached for kind 7: a non-null token is passed straight to the callback.
                val onUpdateToken = target as Function1<String, Unit>
                val token = o as String?
                if (token != null) {
                    onUpdateToken.invoke(token)
                }
            }
        }
    }
}
