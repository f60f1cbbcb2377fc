/*
 * A sign-up's confirm step: it reads the mobile number and the session token from its arguments,
 * shows the number in the title, and its button hands the token, the market's calling code and the
 * number to the shared login view model's registerPhone. observeLogin drives the progress bar and
 * message dialogs for this screen, and loginSuccess is passed to a CallbackObserver built on this
 * fragment. The arguments must be set through newInstance before the presenter is first read.
 */
package com.torlanix.module.login.checksum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.login.account.AccountType
import app.observers.CallbackObserver
import com.torlanix.R
import com.torlanix.module.login.LoginMainViewModel
import com.torlanix.module.login.LoginRecorder
import com.torlanix.module.login.LoginTimerHolder
import com.torlanix.module.login.addButton
import com.torlanix.module.login.addProgress
import com.torlanix.module.login.loginColumn
import com.torlanix.module.login.loginSourceName
import com.torlanix.module.login.marketCallingCode
import com.torlanix.module.login.observeLogin
import loginbutton.ChecksumCompletedButton

/**
 * The last step of a sign-up: the member confirms the mobile number, which the server registers
 * under the session token of the login attempt, and is logged in.
 */
class LoginChecksumFragment : Fragment() {

    /**
     * activityViewModels gives every login screen in the activity the same instance, so the flow's
     * timer holder and login state carry over from the screen that pushed this one.
     */
    val mainViewModel: LoginMainViewModel by activityViewModels()
    /**
     * Lazy, so the arguments are read on first use, after newInstance has set them; with no
     * arguments an empty Bundle stands in and both values become "".
     */
    val presenter by lazy { ChecksumPresenter(arguments ?: Bundle()) }
    val loginSource: String get() = loginSourceName()
    /**
     * Set in onCreateView, which the fragment lifecycle runs before onViewCreated, so the !! there
     * holds.
     */
    private var progressBar: ProgressBar? = null

    /**
     * observeLogin only creates a timer when the holder is empty, so this returns the timer
     * started by the first screen of the flow.
     */
    fun loginTimerHolder(): LoginTimerHolder = mainViewModel.timerHolder

    fun loginRecorder() = LoginRecorder(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = loginColumn(requireContext())
        column.addView(TextView(requireContext()).apply { text = getString(R.string.login_checksum_title, presenter.account) })
        column.addButton(ChecksumCompletedButton(requireContext())) {
            // marketCallingCode gives "" for any market other than tw, hk or my.
            mainViewModel.registerPhone(presenter.authSessionToken, marketCallingCode(), presenter.account)
        }
        progressBar = column.addProgress()
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLogin(mainViewModel, progressBar!!)
        mainViewModel.loginSuccess.observe(viewLifecycleOwner, CallbackObserver(this))
    }

    /** The mobile number to register and the session token it goes under. */
    class ChecksumPresenter(arguments: Bundle) {
        /**
         * getString yields null for a missing key; orEmpty turns it into "".
         */
        val account: String = arguments.getString(ARG_ACCOUNT).orEmpty()
        val authSessionToken: String = arguments.getString(ARG_AUTH_SESSION_TOKEN).orEmpty()
        val accountType = AccountType.Register
    }

    companion object {
        const val ARG_ACCOUNT = "com.torlanix.login.checksum.account"
        const val ARG_AUTH_SESSION_TOKEN = "com.torlanix.login.checksum.auth.session.token"

        /**
         * Fragment arguments are restored when the fragment is recreated, which constructor
         * parameters would not be; the phone number is stored under ARG_ACCOUNT.
         */
        fun newInstance(authSessionToken: String, cellPhone: String) = LoginChecksumFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_AUTH_SESSION_TOKEN, authSessionToken)
                putString(ARG_ACCOUNT, cellPhone)
            }
        }
    }
}
