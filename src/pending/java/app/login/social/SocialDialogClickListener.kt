/*
 * Handles both buttons of the Facebook next-tip dialog. Type 0 is used for the confirm button: it
 * closes the dialog, reads the current login type and the phone input, and for Facebook or Line
 * marks the view model as loading and sends the phone details. Any other type hides the fragment's
 * loading dialog and closes this one.
 */
package app.login.social

import android.content.DialogInterface
import android.util.Log

import androidx.lifecycle.viewModelScope

import app.login.source.LoginTypeInfoDataSource
import app.login.type.LoginType

import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment

import kotlinx.coroutines.launch

class SocialDialogClickListener(
    val fragment: SocialSignInRegisterFragment,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                val viewModel = fragment.getViewModel()
                // The cast throws a ClassCastException if the repository holds a different kind of
                // data source.
                val loginType = (fragment.mainViewModel.loginTypeInfoRepository.dataSource as LoginTypeInfoDataSource)
                    .getCurrentLoginType()
                // The phone fields are read while the dialog is handled, so they hold whatever the
                // user entered at that moment.
                val phoneCountryCode = fragment.mPhoneNumberInputPresenter.getCountryCode()
                val phoneCountryId = fragment.mPhoneNumberInputPresenter.getCountryId()
                val phoneCellphone = fragment.mPhoneNumberInputPresenter.getCellPhone()
                when (loginType) {
                    LoginType.Facebook -> {
                        viewModel.isLoading.value = true
                        // The send is launched in the view model's scope, so it keeps running
                        // after the dialog is dismissed and is cancelled only when the view model
                        // is cleared.
                        viewModel.viewModelScope.launch {
                            viewModel.sendFacebookCellPhoneInfo(phoneCountryCode, phoneCountryId, phoneCellphone)
                        }
                    }
                    LoginType.Line -> {
                        viewModel.isLoading.value = true
                        viewModel.viewModelScope.launch {
                            viewModel.sendLineCellPhoneInfo(phoneCountryCode, phoneCountryId, phoneCellphone)
                        }
                    }
                    else -> {
                        // Other login types only log a message, even though the dialog has already
                        // been dismissed.
                        Log.e("AppLog", "Here is for social sign in only.")
                    }
                }
            }
            else -> {
                fragment.getLoadingDialog().dismiss()
                dialog.dismiss()
            }
        }
    }
}
