/*
 * Sign-up form with a phone field, a password field and a register button. The button checks that
 * both fields are filled and calls the shared view model's login with the trimmed phone number and
 * the password. observeLogin shows progress and messages, and loginSuccess is passed to a
 * CallbackObserver on this fragment. A non-null phoneVerifyToken from the view model is cleared
 * and then pushes LoginChecksumFragment, which gets that token and the view model's account.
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
import app.login.account.AccountType
import app.login.dialog.LoginDialogHelper
import app.login.social.DefaultDialogClickListener
import app.observers.CallbackObserver
import com.torlanix.R
import com.torlanix.module.login.LoginInfo
import com.torlanix.module.login.LoginMainViewModel
import com.torlanix.module.login.LoginRecorder
import com.torlanix.module.login.addButton
import com.torlanix.module.login.addField
import com.torlanix.module.login.addProgress
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.loginColumn
import com.torlanix.module.login.loginSourceName
import com.torlanix.module.login.observeLogin
import com.torlanix.module.login.showNext
import loginbutton.LoginRegisterButton
import timer.LoginTimer

/**
 * Sign-up with a mobile number and a password. A number that is a member already with that password
 * simply logs in; a new one goes on to confirm the number.
 */
class LoginRegisterFragment : Fragment() {

    /**
     * The activity-scoped instance that is shared with the other login screens; loginInfo and the
     * checksum screen read its account.
     */
    val mainViewModel: LoginMainViewModel by activityViewModels()
    val loginSource: String get() = loginSourceName()
    /**
     * A timer made with this fragment, separate from the view model's timer holder that
     * observeLogin starts.
     */
    private val timer = LoginTimer()
    private lateinit var phoneField: EditText
    private lateinit var passwordField: EditText
    private var progressBar: ProgressBar? = null

    fun loginTimer(): LoginTimer = timer

    /**
     * The account is taken from the view model, not from the phone field; the type is always
     * Register.
     */
    fun loginInfo() = LoginInfo(mainViewModel.account, AccountType.Register)

    fun loginRecorder() = LoginRecorder(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = loginColumn(context)
        column.addView(TextView(context).apply { setText(R.string.login_register_title) })
        // TYPE_CLASS_PHONE brings up the phone keypad; the text is trimmed when read.
        phoneField = column.addField(R.string.login_phone_verify_hint, InputType.TYPE_CLASS_PHONE)
        passwordField = column.addField(R.string.login_register_password_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        column.addButton(LoginRegisterButton(context)) { onRegisterClicked() }
        progressBar = column.addProgress()
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // progressBar is set in onCreateView, which runs first, so the !! holds.
        observeLogin(mainViewModel, progressBar!!)
        mainViewModel.loginSuccess.observe(viewLifecycleOwner, CallbackObserver(this))
        // Clearing the token before navigating matters: when back returns here and the view is
        // recreated, LiveData replays null, and the checksum screen is not pushed again.
        mainViewModel.phoneVerifyToken.observe(viewLifecycleOwner) { token ->
            if (token != null) {
                mainViewModel.phoneVerifyToken.value = null
                // showNext replaces this fragment in its parent container and adds the step to the
                // back stack; it does nothing if the view has no parent with an id.
                showNext(LoginChecksumFragment.newInstance(token, mainViewModel.account))
            }
        }
    }

    private fun onRegisterClicked() {
        // The phone is trimmed but the password is not, so spaces stay part of the password.
        val phone = phoneField.text.toString().trim()
        val password = passwordField.text.toString()
        if (phone.isEmpty() || password.isEmpty()) {
            LoginDialogHelper.showLoginProcessDialog(requireContext(), "", getString(R.string.login_required_fields), DefaultDialogClickListener.INSTANCE, null)
            return
        }
        // The phone number is passed as the account to log in with.
        mainViewModel.login(phone, password)
    }
}
