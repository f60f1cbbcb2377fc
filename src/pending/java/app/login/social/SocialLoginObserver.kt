/*
 * One observer class serves several of the register fragment's streams, and type decides how each
 * value is cast and handled. Type 0 toggles the loading dialog, 1 sets the country code, 2 shows a
 * message, 3 reacts to a view model result, 4 returns to the login main screen, 5 opens the OTP
 * screen, and any other type shows the already-linked dialog. A null value does nothing in every
 * branch. A value of the wrong type throws a ClassCastException, so each stream must be paired
 * with the right type.
 */
package app.login.social

import androidx.lifecycle.Observer

import app.login.account.AccountType
import app.login.dialog.LoginDialogHelper
import loginres.LoginStringRes
import router.AppRouter
import app.routing.RouteMetaFactory

import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs

class SocialLoginObserver(
        val fragment: SocialSignInRegisterFragment,
        val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (value as Boolean?)?.let {
                    if (it) {
                        fragment.getLoadingDialog().show()
                    } else {
                        fragment.getLoadingDialog().dismiss()
                    }
                }
            }
            1 -> {
                (value as String?)?.let {
                    fragment.mPhoneNumberInputPresenter.setCountryCode(it)
                }
            }
            2 -> {
                (value as String?)?.let {
                    LoginDialogHelper.showLoginProcessDialog(fragment.getDialogContext(), "", it, DefaultDialogClickListener.INSTANCE, null)
                }
            }
            3 -> {
                (value as SocialSignInRegisterViewModel.Result?)?.let {
                    when (it) {
                        is SocialSignInRegisterViewModel.Result.FacebookNextTip -> {
                            val tipString = fragment.getString(LoginStringRes.login_fb_next_tip)
                            // The two SocialDialogClickListener instances act as the dialog's
                            // confirm handler (type 0) and its other handler (type 1).
                            LoginDialogHelper.showForgetPasswordDialog(
                                fragment.getDialogContext(),
                                "",
                                tipString,
                                SocialDialogClickListener(fragment, 0),
                                SocialDialogClickListener(fragment, 1)
                            )
                        }
                        is SocialSignInRegisterViewModel.Result.CellPhoneError -> {
                            var error = it.message
                            // An empty message from the view model falls back to the generic
                            // cellphone-format error.
                            if (error.isEmpty()) {
                                error = fragment.getString(LoginStringRes.login_main_cellphone_format_error_tip)
                            }
                            LoginDialogHelper.showLoginProcessDialog(
                                fragment.getDialogContext(),
                                "",
                                error,
                                DefaultDialogClickListener.INSTANCE,
                                null
                            )
                        }
                        else -> {}
                    }
                }
            }
            4 -> {
                (value as Boolean?)?.let {
                    // A false value does nothing, so only a true value navigates.
                    if (it) {
                        val meta = RouteMetaFactory.Companion.create(LoginStringRes.routingLoginMainFragment)
                        fragment.prepareRoute(meta)
                        meta.navigate(fragment.activity, null)
                    }
                }
            }
            5 -> {
                (value as SocialChecksum?)?.let {
                    // An unknown account type is sent on as Register. A known type, such as one
                    // that maps to something other than Unknown, passes through unchanged.
                    val accountType = AccountType.Companion.from(
                            (fragment.args.value as SocialSignInRegisterFragmentArgs).accountType
                    ).let { type ->
                        if (type == AccountType.Unknown) {
                            AccountType.Register
                        } else {
                            type
                        }
                    }
                    val phoneCountryCode = fragment.mPhoneNumberInputPresenter.getCountryCode()
                    val phoneCountryId = fragment.mPhoneNumberInputPresenter.getCountryId()
                    val phoneCellphone = fragment.mPhoneNumberInputPresenter.getCellPhone()

                    // The phone details are read from the input when the value arrives, and the
                    // two flags come from the SocialChecksum.
                    val meta = AppRouter.createOtpRouteMeta(
                        phoneCountryCode,
                        phoneCountryId,
                        phoneCellphone,
                        accountType.value,
                        false,
                        it.isSmsOutOfLimit,
                        "",
                        it.isOpenFlow
                        )
                    fragment.prepareRoute(meta)
                    meta.navigate(fragment.activity, null)
                }
            }
            else -> {
                (value as Boolean?)?.let {
                    // Only a true value shows the already-linked dialog, which has both a title
                    // and a message, unlike the message-only dialogs above.
                    if (it) {
                        val mess =
                                fragment.getString(LoginStringRes.line_login_already_link_dialog_message)
                        val title =
                                fragment.getString(LoginStringRes.line_login_already_link_dialog_title)
                        LoginDialogHelper.showLoginProcessDialog(fragment.getDialogContext(), title, mess, DefaultDialogClickListener.INSTANCE, null)
                    }
                }
            }
        }
    }
}
