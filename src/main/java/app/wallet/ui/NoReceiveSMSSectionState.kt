/*
 * State for the no-SMS-received section: clicked and restricted flags, optional countdown texts,
 * and resend and click callbacks.
 */
package app.wallet.ui

data class NoReceiveSMSSectionState(
  val isNoReceiveSMSClicked: Boolean = false,
  val initCountdown: String? = null,
  val resendCountdown: String? = null,
  val restricted: Boolean = false,
  val resendVerification: () -> Unit = NoOpAction3,
  val onNoReceiveSMSClick: () -> Unit = NoOpCallback2
)
