/*
 * Registers an account that is not a member yet by asking for a mobile number. The button reads
 * the session token from the arguments on each click and sends it to the shared view model's
 * registerPhone, along with the market's calling code and the trimmed phone number. observeLogin
 * shows progress and messages. A true loginSuccess calls finishLogin on the view model.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.login.dialog.LoginDialogHelper
import app.login.social.DefaultDialogClickListener
import com.torlanix.R
import com.torlanix.module.login.LoginMainViewModel
import com.torlanix.module.login.addButton
import com.torlanix.module.login.addField
import com.torlanix.module.login.addProgress
import com.torlanix.module.login.loginColumn
import com.torlanix.module.login.marketCallingCode
import com.torlanix.module.login.observeLogin
import loginbutton.DefaultLoginButton

/**
 * An account that is not a member yet: the member gives a mobile number, which registers the
 * account (under the session token of the login attempt) and logs it in.
 */
class LoginThirdPartyPhoneVerifyFragment : Fragment() {

    /**
     * The same activity-scoped view model as the form that pushed this screen, so that form's
     * login state carries into this one.
     */
    private val viewModel: LoginMainViewModel by activityViewModels()
    private lateinit var phoneField: EditText
    private var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = loginColumn(context)
        column.addView(TextView(context).apply { setText(R.string.login_phone_verify_title) })
        phoneField = column.addField(R.string.login_phone_verify_hint, InputType.TYPE_CLASS_PHONE)
        column.addButton(DefaultLoginButton(context)) { onNextClicked() }
        progressBar = column.addProgress()
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLogin(viewModel, progressBar!!)
        // Here success is handled directly: true calls finishLogin, and false or null is ignored.
        viewModel.loginSuccess.observe(viewLifecycleOwner) { success ->
            if (success == true) viewModel.finishLogin()
        }
    }

    private fun onNextClicked() {
        // A missing argument gives "", which is still sent to registerPhone.
        val token = arguments?.getString(ARG_AUTH_SESSION_TOKEN).orEmpty()
        val phone = phoneField.text.toString().trim()
        // Only an empty number is rejected here, although the dialog's text speaks of format.
        if (phone.isEmpty()) {
            LoginDialogHelper.showLoginProcessDialog(requireContext(), "", getString(R.string.login_main_cellphone_format_error_tip), DefaultDialogClickListener.INSTANCE, null)
            return
        }
        // The calling code is "" for markets other than tw, hk and my.
        viewModel.registerPhone(token, marketCallingCode(), phone)
    }

    companion object {
        /**
         * This key string differs from LoginChecksumFragment's key of the same name, so each
         * screen reads only its own arguments.
         */
        const val ARG_AUTH_SESSION_TOKEN = "com.torlanix.login.auth.session.token"

        fun newInstance(authSessionToken: String) = LoginThirdPartyPhoneVerifyFragment().apply {
            arguments = Bundle().apply { putString(ARG_AUTH_SESSION_TOKEN, authSessionToken) }
        }
    }
}
