package com.torlanix.module.login.password

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.login.account.AccountType
import app.login.dialog.LoginDialogHelper
import app.login.social.DefaultDialogClickListener
import app.observers.CallbackObserver
import com.torlanix.R
import com.torlanix.module.login.LoginMainViewModel
import com.torlanix.module.login.LoginRecorder
import com.torlanix.module.login.addButton
import com.torlanix.module.login.addField
import com.torlanix.module.login.addProgress
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.loginColumn
import com.torlanix.module.login.observeLogin
import com.torlanix.module.login.showNext
import loginbutton.DefaultLoginButton
import timer.LoginTimer

/**
 * The password step of a login with a mobile number: the number comes from the screen before (or is
 * the one last logged in with), the member types the password. A number that is not a member yet
 * goes on to confirm it.
 */
class LoginPasswordFragment : Fragment() {

    val mainViewModel: LoginMainViewModel by activityViewModels()
    val mLoginPasswordPresenter = LoginPasswordPresenter()
    private val timer = LoginTimer()
    private lateinit var accountField: EditText
    private lateinit var passwordField: EditText
    private var progressBar: ProgressBar? = null

    fun loginTimer(): LoginTimer = timer

    fun loginRecorder() = LoginRecorder(requireContext())

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_ACCOUNT, mLoginPasswordPresenter.getAccount())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = loginColumn(context)
        accountField = column.addField(R.string.login_phone_verify_hint, InputType.TYPE_CLASS_PHONE)
        accountField.setText(arguments?.getString(ARG_ACCOUNT) ?: loginRecorder().account)
        savedInstanceState?.getString(STATE_ACCOUNT)?.let { mLoginPasswordPresenter.setAccount(it) }
        passwordField = column.addField(R.string.login_password_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        column.addButton(DefaultLoginButton(context)) { onLoginClicked() }
        progressBar = column.addProgress()
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLogin(mainViewModel, progressBar!!)
        mainViewModel.loginSuccess.observe(viewLifecycleOwner, CallbackObserver(this))
        mainViewModel.phoneVerifyToken.observe(viewLifecycleOwner) { token ->
            if (token != null) {
                mainViewModel.phoneVerifyToken.value = null
                showNext(LoginChecksumFragment.newInstance(token, mLoginPasswordPresenter.getAccount()))
            }
        }
    }

    private fun onLoginClicked() {
        val account = accountField.text.toString().trim()
        val password = passwordField.text.toString()
        if (account.isEmpty() || password.isEmpty()) {
            LoginDialogHelper.showLoginProcessDialog(requireContext(), "", getString(R.string.login_required_fields), DefaultDialogClickListener.INSTANCE, null)
            return
        }
        mLoginPasswordPresenter.setAccount(account)
        mainViewModel.login(account, password)
    }

    /** The account this screen logs in with. */
    class LoginPasswordPresenter {
        private var account = ""

        fun getAccount(): String = account

        fun setAccount(account: String) {
            this.account = account
        }

        fun getAccountType(): AccountType = AccountType.Login
    }

    companion object {
        const val ARG_ACCOUNT = "com.torlanix.login.password.account"
        private const val STATE_ACCOUNT = "com.torlanix.login.password.state.account"
    }
}
