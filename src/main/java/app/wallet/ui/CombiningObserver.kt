/*
 * Merges several sources into one WalletInitialData on result, and kind tells which source this
 * instance watches. Each change is paired with the owner's latest value for the other field, and
 * nothing is emitted while owner.isReady is false. A null or wrongly typed value fails the cast.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.WalletSettings as CardsData
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.WalletStatus

internal class CombiningObserver(
  private val owner: WalletViewModel2,
  private val result: MediatorLiveData<WalletInitialData?>,
  private val kind: Int
) : Observer<Any?> {
  override fun onChanged(it: Any?) {
    when (kind) {
      0 -> {
        val verifyDescriptionState = it as VerifyDescriptionState
        if (owner.isReady) {
          result.value = WalletInitialData(userStatus = owner.walletState.value, theme = verifyDescriptionState)
        }
      }
      1 -> {
        val walletSettings = it as WalletStatus
        if (owner.isReady) {
          result.value =
            WalletInitialData(userStatus = walletSettings, theme = owner.balanceState.value)
        }
      }
      else -> {
        // The cast only checks the type, because the value is dropped and both fields are read
        // again from the owner.
        it as CardsData
        if (owner.isReady) {
          result.value =
            WalletInitialData(userStatus = owner.walletState.value, theme = owner.balanceState.value)
        }
      }
    }
  }
}
