/*
 * BrivaNorObserver turns LiveData updates for the member screen into UI actions. The type given at
 * construction picks one branch of onChanged, and each branch casts the value to the type it
 * expects. Branches write into the fragment's fields and the view model's LiveData, show dialogs
 * and toasts, navigate, or launch coroutines in viewModelScope that load member data, binding
 * state or binding status. Type 0 either asks for login again by clearing memberData and setting
 * forceLogin, or finishes loading and saves VIP details. Types 6 and 7 chain a bound-state lookup
 * to a binding-status fetch. Type 9 starts a LINE login by clicking a button built in code.
 */
package app.brivanor.viewmodel

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.brivanor.MemberType
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.brivanor.v2.BrivaNorFragmentV2
import common.DialogCancelAction
import app.bootstrap.StringRes2
import core.AppGraph
import contenttype.ContentTypeName as Feature
import kotlinx.coroutines.launch
import lineauth.LoginScopes
import linelogin.LineLoginDelegate
import locale.LocaleHelper
import memberitem.VipMemberItemHandler
import memberstate.MemberSessionResult
import brivanor.linebinding.LineJoiningCouponText
import app.navigation2.AppInfo
import app.navigation2.Navigator as AppNavigator
import routing.RouteBuilder
import router.AppRouter as Routes
import settings.AppSettings
import util.LoginChecker
import util.ToastUtils

/**
 * One instance handles one kind of value: types 0 to 9 each pick a branch, and any other number
 * treats the value as a VipMemberItemData. The fragment is read on every change, so its context
 * and activity must still be attached whenever a branch uses them with !!.
 */
class BrivaNorObserver(val fragment: BrivaNorFragmentV2, val type: Int) : Observer<Any?> {

    /**
     * Branches 0, 2, 3, 4, 5 and 8 cast to nullable types and accept null. Branches 1, 6, 7, 9 and
     * the default cast to non-null types, so they throw on null or on a value of another type.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // Nullable cast, so a null value is ignored and the current brivaNorData stays
                // in place.
                val info = t as BrivaNorData?

                if (info != null) {
                    // The data is stored before the login decision, so both outcomes see it; the
                    // display path reads fragment.brivaNorData for the carrier code and the VIP
                    // record.
                    fragment.brivaNorData = info
                    val savedBundle = fragment.savedBundle
                    // Decide whether the member has to be sent through the login flow again
                    val isAbleLogin = if (LoginChecker.isLoggedIn(fragment.context) &&
                            savedBundle == null &&
                            fragment.shouldCheckMemberState()
                    ) {
                        // Re-login is considered only when the user is logged in, no saved state
                        // is being restored and the fragment asks for a member-state check. It is
                        // then needed when any of these holds: MemberModule is on with an empty
                        // stored member type; MemberModule is on with a type equal to
                        // MemberType.Normal's name in any letter case; LocationMember is on with a
                        // type other than LocationVip; or needForceLogin is set.
                        val settings = AppSettings.instance
                        (settings.isEnabled(Feature.MemberModule) &&
                                fragment.preferences.getMemberType().isEmpty()) ||
                                (settings.isEnabled(Feature.MemberModule) &&
                                        fragment.preferences.getMemberType()
                                                .equals(MemberType.Normal.getName(), ignoreCase = true)) ||
                                (settings.isEnabled(Feature.LocationMember) &&
                                        !fragment.preferences.getMemberType()
                                                .equals(MemberType.LocationVip.getName(), ignoreCase = true)) ||
                                fragment.needForceLogin
                    } else {
                        false
                    }
                    if (isAbleLogin) {
                        // The first-entry flag is cleared only on the re-login path; the display
                        // path leaves it as it is.
                        if (BrivaNorFlags.isFirstEnter) {
                            BrivaNorFlags.isFirstEnter = false
                        }

                        // memberData goes to null and forceLogin to true. Branch 4 below reacts to
                        // a true forceLogin by resetting it and opening the force-login route.
                        fragment.viewModel.memberData.value = null
                        fragment.viewModel.forceLogin.value = true
                    } else {
                        fragment.viewModel.finishLoading()
                        // hasCarrierCode is true for any non-empty carrier code; the VIP data and
                        // its info are read here without null checks, so they must be present.
                        fragment.hasCarrierCode = !fragment.brivaNorData.getVipMemberData().vipMemberInfo.carrierCode.isEmpty()
                        fragment.updateMemberView()
                        // VIP details are saved only when at least one of the two member features
                        // is enabled.
                        if (AppSettings.instance
                                        .isEnabled(Feature.LocationMember) ||
                                AppSettings.instance
                                        .isEnabled(Feature.MemberModule)
                        ) {

                            val result = fragment.brivaNorData.vipMemberDataRoot
                            // Every step of the path is null-checked, and the status must not be
                            // one that MemberStatusUtils excludes. Only then is the whole result
                            // saved, and name and gender are saved only if vipMemberInfo is also
                            // present.
                            if (result.datum != null && result.datum.vipMember != null &&
                                    result.datum.vipMember.statusTypeDef != null &&
                                    !MemberStatusUtils.isExcludedStatus(result.datum.vipMember.statusTypeDef)
                            ) {
                                fragment.preferences.saveVipMemberData(result)

                                if (result.datum.vipMemberInfo != null) {
                                    fragment.preferences.saveFullName(
                                            result.datum.vipMemberInfo.fullName
                                    )

                                    fragment.preferences.saveGender(
                                            result.datum.vipMemberInfo.gender
                                    )
                                }
                            }
                        }
                        // The progress view is hidden only on this display path; the re-login path
                        // leaves it as it is.
                        fragment.progressView.visibility = View.GONE
                    }
                }
            }
            // Loading ends first, then each binding result maps to one response. Success shows a
            // popup; SuccessWithoutCoupon and CouponTakenOver show the same success toast; the
            // other results show alerts, and any unlisted result shows the generic error message.
            1-> {
                val result = t as BindingLineMemberResult
                fragment.viewModel.finishLoading()
                when (result) {
                    // Needs an attached activity; the string is the tag the popup is shown under
                    // in the fragment manager.
                    BindingLineMemberResult.Success -> LineBindingSuccessPopup().show(
                        fragment.activity!!.supportFragmentManager,
                        "lineBindingSuccessPopup"
                    )
                    BindingLineMemberResult.SuccessWithoutCoupon -> ToastUtils.showToast(
                        fragment.context,
                        fragment.getString(StringRes2.brivanor_line_binding_success_toast)
                    )
                    BindingLineMemberResult.BindingDuplication -> fragment.showLineBindingAlert(
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_error_title),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_had_bound_before),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_confirm_btn),
                        false,
                        false
                    )
                    BindingLineMemberResult.NoLineId -> fragment.showLineBindingAlert(
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_error_title),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_error_msg),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_confirm_btn),
                        false,
                        false
                    )
                    // Both no-friend cases pass true for the two trailing flags, while the error
                    // alerts pass false. The two cases share title and button text and differ only
                    // in the message.
                    BindingLineMemberResult.NoFriendNoCouponCampaign -> fragment.showLineBindingAlert(
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_add_friend_title_when_no_campaign),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_add_friend_msg_when_no_campaign),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_add_friend_btn_when_no_campaign),
                        true,
                        true
                    )
                    BindingLineMemberResult.NoFriendHaveCouponCampaign -> fragment.showLineBindingAlert(
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_add_friend_title_when_no_campaign),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_add_friend_msg),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_add_friend_btn_when_no_campaign),
                        true,
                        true
                    )
                    // An empty title is passed here and in the default case, so only the message
                    // and button text are given.
                    BindingLineMemberResult.HadTakenCoupon -> fragment.showLineBindingAlert(
                        "",
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_had_taken_coupon),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_confirm_btn),
                        false,
                        false
                    )
                    BindingLineMemberResult.CouponTakenOver -> ToastUtils.showToast(
                        fragment.context,
                        fragment.getString(StringRes2.brivanor_line_binding_success_toast)
                    )
                    else -> fragment.showLineBindingAlert(
                        "",
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_error_msg),
                        fragment.context!!.getString(StringRes2.brivanor_line_binding_confirm_btn),
                        false,
                        false
                    )
                }
            }
            // A session that must log out sends a logout analytics event, clears the session
            // store, returns home and then opens the login route. Otherwise member data is
            // reloaded in viewModelScope with error reporting on.
            2 -> {
                val result = t as MemberSessionResult?
                if (result != null) {
                    if (result.shouldLogout) {
                        AnalyticsTracker.getInstance().sendEvent(
                                fragment.getString(StringRes2.ga_category_ui_action),
                                fragment.getString(StringRes2.ga_action_member),
                                fragment.getString(StringRes2.ga_label_logout)
                        )

                        AppGraph.getInstance().getSessionStore().clear()
                        AppNavigator.backToHome(
                                fragment.activity
                        )
                        Routes.loginRoute().navigate(fragment.activity, null)
                    } else {
                        val viewModel = fragment.viewModel
                        // The context is read with !! before the launch, so a detached fragment
                        // throws here rather than inside the coroutine, which keeps the captured
                        // context.
                        val context = fragment.context!!
                        viewModel.viewModelScope.launch {
                            BrivaNorLoadCoroutine(true, viewModel, context).run(this)
                        }
                    }
                }
            }
            // When the value is true, a non-cancelable system-busy alert with one OK button is
            // shown; false or null do nothing.
            3 -> {
                val isFail = t as Boolean?
                if (isFail != null && isFail) {
                    val activity = fragment.activity
                    val message = activity!!.getString(StringRes2.alert_system_busy)
                    val ok = StringRes2.ok
                    val listener = FragmentClickListener(fragment)
                    val btn = activity.getString(ok)
                    val supportFragmentManager = activity.supportFragmentManager
                    val alertDialog = AlertDialogFragment()
                    // The arguments travel in a Bundle under string keys; title and negative
                    // button text are put as null.
                    val bundle = Bundle()
                    bundle.putString("title", null)
                    bundle.putString("message", message)
                    bundle.putBoolean("cancelable", false)
                    bundle.putString("positiveButtonText", btn)
                    bundle.putString("negativeButtonText", null)
                    alertDialog.arguments = bundle
                    // Positive clicks go to a FragmentClickListener built on the fragment; no
                    // negative listener is set.
                    alertDialog.positiveListener = listener
                    alertDialog.negativeListener = null
                    alertDialog.show(supportFragmentManager, "com.torlanix.dialogs.alertDialog")
                }
            }
            // forceLogin is reset to null before navigating, so a later redelivery of the LiveData
            // value arrives as null, is skipped, and does not open the force-login route again.
            4 -> {
                val isForce = t as Boolean?
                if (isForce != null && isForce) {
                    fragment.viewModel.forceLogin.value = null
                    val activity = fragment.activity
                    RouteBuilder.from(Routes.forceLoginRoute)
                            .navigate(activity, null)
                }
            }
            // Logs out whatever the value is. It sends the logout event, clears the analytics user
            // and the session store, then opens login or home depending on AppSettings.
            5 -> {
                val flag = t as Boolean?
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_logout)
                )
                // When userTracker is null, clearing the analytics user is skipped and the rest of
                // the logout still runs.
                AnalyticsTracker.getInstance().userTracker?.clearUser()

                AppGraph.getInstance().getSessionStore().clear()
                if (AppSettings.instance.shouldRouteToLoginAfterLogout()) {
                    Routes.loginRoute().navigate(fragment.activity, null)
                } else {
                    AppNavigator.backToHome(
                        fragment.activity
                    )
                }
            }
            // When the value is true, this starts the bound-state lookup for the member in the
            // current brivaNorData. The lookup writes viewModel.lineBoundState, a Boolean like the
            // one branch 7 expects.
            6 -> {
                val reload = t as Boolean
                if (reload) {
                    // memberId comes from the brivaNorData currently held and is converted to
                    // Long for the lookup.
                    val memberId = fragment.brivaNorData.vipMemberDataRoot.datum.vipMember.memberId
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        MemberBoundLineStateCoroutine(true, viewModel, memberId.toLong()).run(this)
                    }
                }
            }
            // Records the bound state on the fragment. Only when the account is not bound does it
            // fetch the binding status, passing the app version name and the current language.
            7 -> {
                val isNinja = t as Boolean
                fragment.isLineBound = isNinja
                if (!isNinja) {
                    val lang = LocaleHelper(fragment.requireContext()).getLanguage()
                    val viewModel = fragment.viewModel
                    val appVer = AppInfo.getAppVersionName()
                    viewModel.viewModelScope.launch {
                        LineBindStatusCoroutine(true, viewModel, appVer, lang).run(this)
                    }
                }
            }
            // Stores the reward info, which may be null. If hasDoneLineBindingCouponDialog returns
            // true, the member view is only refreshed; otherwise the flag key is written true
            // first and the LINE binding entry dialog is shown.
            8 -> {
                fragment.lineJoiningRewardInfo = t as LineJoiningRewardInfoData?
                val isLoginSuccessPopup = fragment.preferences.hasDoneLineBindingCouponDialog()
                if (isLoginSuccessPopup) {
                    fragment.updateMemberView()
                } else {
                    val editor = fragment.preferences.sharedPreferences.edit()
                    editor.putBoolean("com.login.have.done.line.binding.coupon.dialog", true)
                    // apply writes asynchronously: the flag is in the in-memory preferences at
                    // once but may reach disk later.
                    editor.apply()

                    val lineJoiningDialogText =
                        LineJoiningCouponText(fragment.requireContext(), fragment.lineJoiningRewardInfo)

                    // Whether coupons exist and the title suffix come from LineJoiningCouponText
                    // and reach the dialog only through its arguments.
                    val isExistCoupons = lineJoiningDialogText.hasCoupon()
                    val dialogText = lineJoiningDialogText.getTitleSuffix()
                    val dialog = LineBindingEntryDialogFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("com.torlanix.extra.exist.coupon", isExistCoupons)
                    bundle.putString("com.torlanix.title.suffix.text", dialogText)
                    dialog.arguments = bundle
                    dialog.onClick = LineBindingEntryClickListener(
                        fragment,
                        0
                    )
                    // Confirm clicks go to LineBindingDialogAction, which holds the dialog; cancel
                    // clicks go to DialogCancelAction; the body click goes to
                    // LineBindingEntryClickListener with 0.
                    val confirmAction = LineBindingDialogAction(fragment, dialog)
                    val cancelAction = DialogCancelAction(dialog)
                    dialog.onConfirmBtnClick = confirmAction
                    dialog.onCancelBtnClick = cancelAction
                    dialog.show(fragment.activity!!.supportFragmentManager, "lineBindingEntryDialog")
                }
            }
            // For a non-empty channel id, this builds a LineLoginButton in code and sets the
            // fragment, channel id, default scope with an aggressive bot prompt, delegate and
            // callback. An empty id does nothing.
            9 -> {
                val lineSdkId = t as String
                if (!lineSdkId.isEmpty()) {
                    // A new delegate is stored on the fragment each time, and the same object is
                    // handed to the button below.
                    fragment.loginDelegate = LineLoginDelegate()
                    val lineLoginButton = LineLoginButton(fragment.context)
                    lineLoginButton.setFragment(fragment)
                    lineLoginButton.setChannelId(lineSdkId)
                    val scopes = listOf(
                        LoginScopes.defaultScope
                    )
                    lineLoginButton.setAuthenticationParams(
                        LineAuthenticationParams.Builder()
                            .scopes(scopes)
                            .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
                            .build()
                    )
                    lineLoginButton.setLoginDelegate(fragment.loginDelegate)
                    lineLoginButton.addLoginListener(LineLoginCallback(fragment))
                    // performClick starts the login as if the user had tapped; the button is never
                    // added to a layout here.
                    lineLoginButton.performClick()
                }
            }
            else -> {
                // Any other type treats the value as VipMemberItemData, hands it to a
                // VipMemberItemHandler with a null second argument, then tells the fragment it was
                // handled.
                val data = t as VipMemberItemData

                VipMemberItemHandler(fragment.requireContext(), null).handle(data)

                fragment.onVipMemberItemHandled()
            }
        }
    }
}
