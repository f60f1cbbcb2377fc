/*
 * Fragment result listener with two modes picked by the constructor. One mode reacts to the
 * add-credit-card result on a fragment; the other forwards the bundle to a lambda when the request
 * key matches. kind records the mode, and onFragmentResult casts target and callback back to the
 * types that constructor stored.
 */
package app.wallet.ui

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.CreditCardPageType as AddCreditCardType
import com.garravio.sdk.wallet.ErrorDialogFragment2

internal class FragmentResultDispatcher : FragmentResultListener {

    private val kind: Int
    private val target: Any
    private val callback: Any

    /**
     * Private so that kind is only ever paired with the target and callback types the public
     * constructors supply, which the casts in onFragmentResult depend on.
     */
    private constructor(kind: Int, target: Any, callback: Any) {
        this.kind = kind
        this.target = target
        this.callback = callback
    }

    constructor(fragment: Fragment, action: () -> Unit) : this(0, fragment, action)

    constructor(key: String, lambda: (Bundle) -> Unit) : this(1, key, lambda)

    override fun onFragmentResult(key: String, result: Bundle) {
        when (kind) {
            0 -> {
                val fragment = target as Fragment
                val action = callback as () -> Unit
                val CREDIT_CARD_ADD = "add.credit.card"
                val CREDIT_CARD_ADD_RESULT_FROM_ADD = "param2"
                val CREDIT_CARD_ADD_ERROR_MESSAGE = "add.credit.card.error.message"
                // Only the add-credit-card key is handled; results under any other key are ignored
                // in this mode.
                when (key) {
                    CREDIT_CARD_ADD -> {
                        val errorMessage = result.getString(CREDIT_CARD_ADD_ERROR_MESSAGE)
                        val resultFrom = result.getString(CREDIT_CARD_ADD_RESULT_FROM_ADD)
                        val addCreditCardType = AddCreditCardType.from(resultFrom)
                        // A missing error message means success: the toast text depends on whether
                        // the page type was Add or Instalment, then action runs. With a message,
                        // an error dialog shows it instead and action does not run.
                        if (errorMessage == null) {
                            val message = when (addCreditCardType) {
                                AddCreditCardType.Add -> fragment.getString(R.string.add_credit_card_success)
                                AddCreditCardType.Instalment -> fragment.getString(R.string.open_instalment_success)
                            }
                            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                            action()
                        } else {
                            val dialog = ErrorDialogFragment2()
                            dialog.message = errorMessage
                            dialog.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
                        }
                    }
                }
            }
            1 -> {
                val requestKey = target as String
                val lambda = callback as (Bundle) -> Unit
                if (key == requestKey) {
                    lambda(result)
                }
            }
        }
    }
}
