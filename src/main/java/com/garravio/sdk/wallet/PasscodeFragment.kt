/*
 * Shows a passcode entry screen, drawn in Compose inside an inflated layout, and offers unlocking
 * by biometrics. Two view models drive it: one shared with the activity holds the user, token,
 * balance state and the flag that shows the biometrics option, and one owned by the fragment is
 * built from the wallet config plus that user and token. onCreate reads the destination argument,
 * and onCreateView wires the toolbar, the Compose content and the LiveData observers for loading,
 * messages, errors and grant results. The biometric path authorizes an AES/CBC decrypt cipher
 * through a prompt, and all error dialogs go to the activity's fragment manager under the tag
 * "wallet.error".
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import app.invitecode.UiObserver
import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.BiometricErrorHandler
import app.wallet.ui.BiometricHelper
import app.wallet.ui.KeyStore as BiometricKeyStore
import app.wallet.ui.BiometricResultHandler
import app.wallet.ui.CryptoDecryptCallback
import app.wallet.ui.NoOpAction
import app.wallet.ui.NoOpAction4
import app.wallet.ui.PasscodeEntryState
import app.wallet.ui.PassCodeScreen as PasscodeScreen
import app.wallet.ui.PasscodeErrorText as PasscodeErrorContent
import wallet.R
import app.wallet.ui.ResultMapper
import app.wallet.ui.TextInputForwarder
import app.wallet.ui.WalletObserver
import app.wallet.ui.WalletViewModel2
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.loadWalletConfig
import app.wallet.ui.observeViewModel

class PasscodeFragment : Fragment() {

  val activityViewModel: WalletViewModel2 by activityViewModels()

  /**
   * The factory runs lazily on first access, so the fragment must be attached and
   * activityViewModel must already hold accessToken and user by then.
   */
  val passcodeViewModel: PasscodeEnterViewModel by viewModels(factoryProducer = {
    val walletRepo = loadWalletConfig(requireContext())
    WalletViewModelFactory(walletRepo, activityViewModel.accessToken, activityViewModel.user)
  })

  /**
   * Null when the argument is absent or matches no CreditCardAction name.
   */
  var destination: CreditCardAction? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Plain let, not ?.let: a null value never equals a constant's name, so it yields null;
    // matching ignores case, so a value that differs from a name only in letter case still selects
    // that constant.
    destination =
      arguments?.getString("passcode.destination").let { value ->
        CreditCardAction.values()
          .firstOrNull { it.name.equals(value, ignoreCase = true) }
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_pass_code, container, false)
    val passCodePage = view.findViewById<View>(R.id.pass_code_page)
    val passCodeToolbar = view.findViewById<SimpleToolBar>(R.id.pass_code_toolbar)
    val passcodeCompose = view.findViewById<ComposeView>(R.id.passcode_compose)
    val loadingProgress = view.findViewById<ProgressBar>(R.id.pass_code_progressbar)
    val loadingBackground = view.findViewById<View>(R.id.passcode_progressbar_layer)

    // Changes the status bar colour of the whole activity window, not just this fragment.
    requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black_800)

    // Routed through the dispatcher, so the close button triggers any enabled
    // OnBackPressedCallback exactly as a system back press would.
    passCodeToolbar.setNavigationButton(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }
    // Seeds the flag behind hasBiometricsEntry from whether a key is already stored for this
    // user's uuid.
    BiometricAuthenticatorImpl(requireActivity(), activityViewModel.user.uuid).apply {
      activityViewModel.setLoading(this.hasStoredKey())
    }

    passcodeCompose.apply {
      // Ties disposal of the composition to the view's lifecycle, which can end before the
      // fragment's own.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        val uiState by passcodeViewModel.uiState.observeAsState()
        val primaryColor = Color.parseColor(uiState?.primaryColor)
        val minorColor = Color.parseColor(uiState?.minorColor)
        val title = requireContext().getString(R.string.passcode_enter_title)
        // Starts at 0, so no digits show as filled before the first emission.
        val passCodeLength =
          passcodeViewModel.passcodeLength.observeAsState(0).value

        // appendDigit and RemoveLastReference2 are passed by position, so they fill the parameters
        // that follow filledCount in declared order.
        PasscodeScreen(
          title = title,
          primaryColor = primaryColor,
          secondaryColor = minorColor,
          filledCount = passCodeLength, passcodeViewModel::appendDigit,
          RemoveLastReference2(passcodeViewModel)
        ,
          errorContent =
            passcodeViewModel.errorDetails
              .observeAsState()
              .value
              ?.let { @Composable { PasscodeErrorContent(minorColor, it) } },
          editProps =
            PasscodeEntryState(
              hasForgetEntry = true,
              onForgetClick = ShowVerifyDialogAction(this@PasscodeFragment),
              hasBiometricsEntry = activityViewModel.loadingState.observeAsState(false).value == true,
              onBiometricsClick = DecryptWithBiometricsAction(this@PasscodeFragment)
            ),
        )
      }
    }

    // UiObserver receives the page, toolbar and progress bar to update when balanceState changes.
    activityViewModel.balanceState.observe(
      viewLifecycleOwner,
      UiObserver(this, passCodePage, passCodeToolbar, loadingProgress)
    )

    // GONE rather than INVISIBLE, so the overlay takes no layout space while idle.
    passcodeViewModel.isLoading.observe(viewLifecycleOwner) {
      loadingBackground.visibility = if (it) View.VISIBLE else View.GONE
    }

    // One observer class serves four streams, told apart by the integers 0 to 3; changing a number
    // sends that stream to another handler.
    passcodeViewModel.message.observe(
      viewLifecycleOwner,
      WalletObserver(this, 0)
    )
    passcodeViewModel.passcodeError.observe(
      viewLifecycleOwner,
      WalletObserver(this, 1)
    )
    passcodeViewModel.userUpdate.observe(
      viewLifecycleOwner,
      WalletObserver(this, 2)
    )
    passcodeViewModel.grantResult.observe(
      viewLifecycleOwner,
      WalletObserver(this, 3)
    )
    // Passes activityViewModel::updateToken in, so token updates from this flow can reach the
    // shared model.
    observeViewModel(this, passcodeViewModel, activityViewModel::updateToken)
    return view
  }

  companion object {

    /**
     * Takes one of three paths. With a ready authenticator and a valid key, it loads two stored
     * byte arrays and builds a decrypt cipher from the stored secret key. It then hands that
     * cipher to the biometric prompt, and CryptoDecryptCallback receives keyBytes and the
     * TextInputForwarder. An invalid key clears the stored entries and reports ResetBiometrics. A
     * not-ready authenticator shows an error dialog, may clear the key and then refreshes the
     * biometrics flag.
     */
    fun unlockWithBiometrics(fragment: PasscodeFragment) {
      val activity = fragment.requireActivity()
      val crypto = BiometricAuthenticatorImpl(activity, fragment.activityViewModel.user.uuid)
      if (crypto.isReady()) {
        val fragmentActivity = fragment.requireActivity()
        val resultHandler = BiometricResultHandler(fragment, crypto)
        val succeedHandler = TextInputForwarder(fragment)
        if ((crypto.keyStore as BiometricKeyStore).keyValidity() == KeyValidity.Valid) {
          // bio.k2 holds the IV for the decrypt cipher
          val keyBytes = (crypto.session as BiometricHelper).loadKeyBytes("bio.k1")
          val ivBytes = (crypto.session as BiometricHelper).loadKeyBytes("bio.k2")
          // If either stored entry is missing, this returns without a prompt or an error.
          if (ivBytes != null &&
            keyBytes != null
          ) {
            // The IV must be 16 bytes for AES, or init throws InvalidAlgorithmParameterException;
            // with the wrong IV, CBC garbles only the first decrypted block.
            val cipherForDecrypt = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipherForDecrypt.init(
              Cipher.DECRYPT_MODE,
              (crypto.keyStore as BiometricKeyStore).secretKey(),
              IvParameterSpec(ivBytes)
            )
            (crypto.session as BiometricHelper).authenticate(
              fragmentActivity,
              cipherForDecrypt,
              ResultMapper(resultHandler),
              BiometricErrorHandler(crypto, resultHandler),
              CryptoDecryptCallback(keyBytes, succeedHandler),
            )
          }
        } else {
          (crypto.session as BiometricHelper).clearStoredKeys()
          resultHandler.invoke(BiometricResult.ResetBiometrics)
        }
      } else {
        fragment.showErrorDialog(
          fragment.getString(R.string.biometrics_fail_title),
          fragment.getString(R.string.biometrics_decrypt_fail_desc),
          NoOpAction
        )
        // Only these two statuses clear the key; any other status keeps it, so biometrics can be
        // tried again.
        when ((crypto.session as BiometricHelper).getStatus()) {
          SetupResult.DeviceNotSupported,
          SetupResult.NeedUserSetting -> crypto.clearKey()
          else -> {}
        }
        // Runs after a possible clearKey, so the biometrics option hides once the key is gone.
        fragment.activityViewModel.setLoading(crypto.hasStoredKey())
      }
    }

    /**
     * Sets no title, unlike showErrorDialog; the default message is read from the fragment's
     * resources at call time.
     */
    fun showSystemErrorDialog(
      fragment: PasscodeFragment,
      message: String? = fragment.getString(R.string.error_dialog_system_description),
      action: () -> Unit = NoOpAction4
    ) {
      ErrorDialogFragment2().apply {
        this.message = message
        setDismissListener(action)
      }.show(fragment.requireActivity().supportFragmentManager, "wallet.error")
    }
  }

  fun showErrorDialog(title: String?, message: String?, action: () -> Unit) {
    ErrorDialogFragment2().apply {
      // Sets the title only when one is given, leaving the dialog's own title otherwise.
      if (title != null) {
        this.title = title
      }
      this.message = message
      setDismissListener { action() }
    }.show(requireActivity().supportFragmentManager, "wallet.error")
  }
}
