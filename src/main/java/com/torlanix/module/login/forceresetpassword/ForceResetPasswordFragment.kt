/*
 * Two password fields and a confirm button. The button checks that neither field is empty and then
 * asks the fragment-scoped presenter to change the password. The presenter runs the request on an
 * I/O thread and posts the outcome to its LiveData on the main thread. The fragment listens to
 * that LiveData: isLoading toggles the progress bar, and each message is shown once in a dialog.
 * When isReset turns true, a SwitchingObserver built with the activity's MainViewModel receives
 * it, and a second observer shows a toast and goes back.
 */
package com.torlanix.module.login.forceresetpassword

import android.app.Application
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import api.ApiReturnCode
import app.login.dialog.LoginDialogHelper
import app.login.social.DefaultDialogClickListener
import app.member.MemberHelper
import com.torlanix.R
import com.torlanix.module.login.addButton
import com.torlanix.module.login.addField
import com.torlanix.module.login.addProgress
import com.torlanix.module.login.loginColumn
import config.AppConfig
import crash.CrashReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import loginbutton.DefaultLoginButton
import main.MainViewModel
import memberviews.ChangePasswordService
import ui.observers.SwitchingObserver

/**
 * A logged-in member whose password must be changed before going on: the current and a new
 * password. Once changed, the member's name and alias are handed on and the host's data reloads.
 */
class ForceResetPasswordFragment : Fragment() {

    /**
     * Scoped to the activity, so it is the host's own MainViewModel; it is only handed to the
     * SwitchingObserver.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to this fragment and kept across configuration changes, so a request still in flight
     * reports into the same LiveData when the view is recreated.
     */
    val presenter: ForceResetPasswordPresenter by viewModels()
    /**
     * Both fields are set in onCreateView; onConfirmClicked only runs from the button created
     * there, after they exist.
     */
    private lateinit var oldField: EditText
    private lateinit var newField: EditText
    private var progressBar: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val column = loginColumn(context)
        column.addView(TextView(context).apply { setText(R.string.login_force_reset_password_title) })
        // addField sets single-line before the input type, so this password variation keeps its
        // masking.
        oldField = column.addField(R.string.login_force_reset_password_old_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        newField = column.addField(R.string.login_force_reset_password_new_hint, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        column.addButton(DefaultLoginButton(context)) { onConfirmClicked() }
        progressBar = column.addProgress()
        return column
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isLoading starts as false, so the bar starts hidden; null counts as not loading.
        presenter.isLoading.observe(viewLifecycleOwner) { loading ->
            progressBar?.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        // LiveData replays its last value to a new observer, for example after the view is
        // recreated; clearing the message after showing it keeps the dialog from appearing twice.
        presenter.message.observe(viewLifecycleOwner) { text ->
            if (text != null) {
                LoginDialogHelper.showLoginProcessDialog(requireContext(), "", text, DefaultDialogClickListener.INSTANCE, null)
                presenter.message.value = null
            }
        }
        // Both observers on isReset receive every value, including the initial false, which the
        // second one ignores.
        presenter.isReset.observe(viewLifecycleOwner, SwitchingObserver(this, mainViewModel))
        presenter.isReset.observe(viewLifecycleOwner) { reset ->
            if (reset == true) {
                Toast.makeText(requireContext(), R.string.change_password_success, Toast.LENGTH_SHORT).show()
                // Leaves this screen through the activity's back dispatcher, the same path as a
                // press of the back key.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Neither password is trimmed, so leading or trailing spaces count as part of it; only
     * emptiness is checked here.
     */
    private fun onConfirmClicked() {
        val old = oldField.text.toString()
        val new = newField.text.toString()
        if (old.isEmpty() || new.isEmpty()) {
            LoginDialogHelper.showLoginProcessDialog(requireContext(), "", getString(R.string.change_password_empty_error), DefaultDialogClickListener.INSTANCE, null)
            return
        }
        presenter.resetPassword(old, new)
    }

    /** Changes the password on the server; [isReset] turns true once it is changed. */
    class ForceResetPasswordPresenter(application: Application) : AndroidViewModel(application) {

        /**
         * The initial false means observers get a value at once, so the screen starts idle.
         */
        val isLoading = MutableLiveData(false)
        /**
         * Has no initial value, so nothing is shown until a failure sets a text.
         */
        val message = MutableLiveData<String?>()
        val isReset = MutableLiveData(false)

        /** The member's full name as stored at login. */
        val name: String get() = MemberHelper(getApplication()).fullName.orEmpty()

        /** The account the member logged in with. */
        val alias: String get() = AppConfig.INSTANCE.getUserId().orEmpty()

        /**
         * Holds the request's subscription so that onCleared can drop it.
         */
        private val disposables = CompositeDisposable()

        fun resetPassword(oldPassword: String, newPassword: String) {
            // Set on the calling main thread before subscribing; LiveData's value setter must run
            // on the main thread.
            isLoading.value = true
            // subscribeOn(io) keeps the network call off the main thread; observeOn(main) lets the
            // callbacks set LiveData values directly.
            disposables.add(
                ChangePasswordService.instance.updateMemberPassword(AppConfig.INSTANCE.getShopId(), oldPassword, newPassword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        isLoading.value = false
                        // Only API0001 counts as success; any other code leaves isReset false.
                        if (ApiReturnCode.from(result.ReturnCode) == ApiReturnCode.API0001) {
                            isReset.value = true
                        } else {
                            // For example, a result with a code other than API0001 and a null
                            // Message shows the alert_system_busy text.
                            message.value = result.Message ?: getApplication<Application>().getString(R.string.alert_system_busy)
                        }
                    }, { error ->
                        CrashReporter.report(error)
                        // On a transport or parsing error, the error is reported, loading stops
                        // and the generic busy text is shown.
                        isLoading.value = false
                        message.value = getApplication<Application>().getString(R.string.alert_system_busy)
                    })
            )
        }

        override fun onCleared() {
            // Disposes the pending request, so a late response does not write into this view
            // model's LiveData after it is gone.
            disposables.clear()
        }
    }
}
