/*
 * The main login form. It builds a column with an account field prefilled from LoginRecorder, a
 * password field, login, forgot-password and Facebook buttons, and a progress bar, then puts the
 * column into a LoginMainView's scroll view. Login checks that both fields are filled and calls
 * the shared view model's login. Forgot-password needs an account and then asks for an e-mail in a
 * dialog. The fragment observes the view model: messages and progress through observeLogin,
 * loginSuccess through a CallbackObserver, and a non-null phoneVerifyToken pushes
 * LoginThirdPartyPhoneVerifyFragment.
 */
package com.torlanix.module.login.main

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.login.dialog.LoginDialogHelper
import app.observers.CallbackObserver
import app.login.social.DefaultDialogClickListener
import com.torlanix.R
import com.torlanix.module.login.LoginMainViewModel
import com.torlanix.module.login.LoginRecorder
import com.torlanix.module.login.addButton
import com.torlanix.module.login.addField
import com.torlanix.module.login.addProgress
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.loginColumn
import com.torlanix.module.login.marketCallingCode
import com.torlanix.module.login.observeLogin
import com.torlanix.module.login.showNext
import loginmain.LoginMainView
import loginbutton.FacebookLoginButton
import loginbutton.LoginRegisterButton

/**
 * The main login form: the shop account's login id and password. An account that is not a member
 * yet goes on to register a mobile number; a forgotten password can be reset by e-mail.
 */
class LoginMainFragment : Fragment() {

    /**
     * Scoped to the activity, so the phone verify screen pushed from here shares this instance.
     */
    private val viewModel: LoginMainViewModel by activityViewModels()
    private lateinit var accountField: EditText
    private lateinit var passwordField: EditText

    /** The page the form scrolls in. */
    lateinit var loginMainView: LoginMainView
        /**
         * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
         */
        private set

    /**
     * Returns the same activity-scoped instance that this form uses.
     */
    fun mainViewModel(): LoginMainViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = loginColumn(context)
        accountField = column.addField(R.string.login_account_hint)
        // LoginRecorder's account is "" when nothing has been saved, which leaves the field empty.
        accountField.setText(LoginRecorder(context).account)
        passwordField = column.addField(R.string.login_password_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        column.addButton(LoginRegisterButton(context)) { onLoginClicked() }
        // With a null style no login style is applied, so the text must be set here.
        column.addButton(null) { onForgetPasswordClicked() }.setText(R.string.login_forget_password)
        // Facebook sign-in is not part of this build; the button says so
        column.addButton(FacebookLoginButton(context)) {
            LoginDialogHelper.showLoginProcessDialog(context, "", getString(R.string.login_facebook_unavailable), DefaultDialogClickListener.INSTANCE, null)
        }
        // progressBar is declared further down, but as a class property it is usable here.
        progressBar = column.addProgress()
        // The view model is handed to the page, and the whole column goes inside the page's scroll
        // view.
        loginMainView = LoginMainView(context)
        loginMainView.mainViewModel = viewModel
        loginMainView.scrollView.addView(column)
        return loginMainView
    }

    private var progressBar: android.widget.ProgressBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // progressBar is set in onCreateView, which runs before this, so the !! holds.
        observeLogin(viewModel, progressBar!!)
        viewModel.loginSuccess.observe(viewLifecycleOwner, CallbackObserver(this))
        viewModel.phoneVerifyToken.observe(viewLifecycleOwner) { token ->
            if (token != null) {
                // Cleared before navigating, so that the replay to a recreated view after back
                // returns here does not push the verify screen again.
                viewModel.phoneVerifyToken.value = null
                showNext(LoginThirdPartyPhoneVerifyFragment.newInstance(token))
            }
        }
    }

    private fun onLoginClicked() {
        // The account is trimmed; the password is not.
        val account = accountField.text.toString().trim()
        val password = passwordField.text.toString()
        if (account.isEmpty() || password.isEmpty()) {
            LoginDialogHelper.showLoginProcessDialog(requireContext(), "", getString(R.string.login_required_fields), DefaultDialogClickListener.INSTANCE, null)
            return
        }
        viewModel.login(account, password)
    }

    /** Asks for the account's e-mail address and sends the reset there. */
    private fun onForgetPasswordClicked() {
        // The reset needs the account from the form, so an empty field stops here before any
        // dialog opens.
        val account = accountField.text.toString().trim()
        if (account.isEmpty()) {
            LoginDialogHelper.showLoginProcessDialog(requireContext(), "", getString(R.string.login_required_account), DefaultDialogClickListener.INSTANCE, null)
            return
        }
        // A new column and field are built on each click, so no earlier input carries over.
        val emailColumn = loginColumn(requireContext())
        val emailField = emailColumn.addField(R.string.login_forget_password_email_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_forget_password)
            .setView(emailColumn)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // An empty e-mail sends nothing, and the dialog still closes.
                val email = emailField.text.toString().trim()
                // The reset gets the account, the market's calling code ("" outside tw, hk and my)
                // and the e-mail.
                if (email.isNotEmpty()) viewModel.resetPassword(account, marketCallingCode(), email)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
