/*
 * Settings screen with a back toolbar, a passcode entry and a biometrics switch. The switch's
 * checked state follows the shared view model's loadingState, which is fed once per view creation
 * from whether the biometric authenticator already holds a stored key. Clicks on the passcode
 * entry go to ClickHandler and clicks on the switch go to TaggedClickListener, and both are given
 * this fragment.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.clicks.TaggedClickListener
import app.wallet.ui.BiometricAuthenticator
import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.IgnoredResultCallback
import app.wallet.ui.R
import app.wallet.ui.WalletViewModel2
import clicklisteners.ClickHandler
import com.garravio.sdk.wallet.view.SimpleToolBar

class ResultCodes : Fragment() {

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires. Results go to
     * IgnoredResultCallback.INSTANCE.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), IgnoredResultCallback.INSTANCE)
    val viewModel by createViewModelLazy(WalletViewModel2::class, { requireActivity().viewModelStore })

    fun createBiometricAuthenticator(): BiometricAuthenticator {
        // Builds a new authenticator on each call, tied to the host activity and the uuid of the
        // view model's user.
        return BiometricAuthenticatorImpl(requireActivity(), viewModel.user.uuid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.settings_toolbar)

        requireActivity().window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.black_100)
        toolbar.setNavigationButton(resId = R.drawable.icon_common_back,
            color = requireContext().getColor(R.color.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(requireContext().getString(R.string.settings_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))

        val modifyPasscode = view.findViewById<TextView>(R.id.modify_passcode_entry)
        modifyPasscode.setOnClickListener(ClickHandler(this))

        val biometricsEntry = view.findViewById<View>(R.id.biometrics_entry)
        val biometricsEntrySwitch = view.findViewById<SwitchCompat>(R.id.biometrics_entry_switch)

        val authenticator = createBiometricAuthenticator()
        viewModel.setLoading(authenticator.hasStoredKey())
        viewModel.loadingState.observe(viewLifecycleOwner) {
            // loadingState may hold null. Comparing with true leaves the switch off for null as
            // well as for false.
            biometricsEntrySwitch.isChecked = it == true
        }
        // Only DeviceNotSupported hides the entry. Every other status shows it and attaches the
        // switch's click listener.
        if (authenticator.getStatus() == SetupResult.DeviceNotSupported) {
            biometricsEntry.visibility = View.GONE
        } else {
            biometricsEntry.visibility = View.VISIBLE
            biometricsEntrySwitch.setOnClickListener(TaggedClickListener(this, biometricsEntrySwitch))
        }
    }
}
