/*
 * Turns LiveData values for one fragment into UI reactions: toasts, dialogs, a LINE login launch,
 * routing to other screens, logout, and refresh coroutines on the fragment's view model. The
 * integer kind passed to the constructor picks one branch of onChanged for every value, so each
 * instance handles only one sort of value. Each branch casts the value to the type it expects,
 * then reads the fragment's context, view model, repository or views at that moment. Kinds 0 to 12
 * have their own branches, and any other kind opens the LINE binding entry dialog.
 */
package app.zenmetix

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.bootstrap.StringRes2
import config.AppConfig
import contenttype.ContentTypeName as Feature
import app.line.LineScopes
import locale.CountryCodeProvider
import member.MemberManager
import app.navigation2.AppInfo
import app.navigation2.Navigator
import router.AppRouter
import util.NetworkUtils as NetworkUtil
import util.ToastUtils as ToastUtil
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.MemberType
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.linebind.LineBindingSuccessPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch
import brivanor.linebinding.LineJoiningCouponText
import brivanor.settings.LocalSettingUtils

/**
 * Holds no state besides the fragment and kind, so every reaction reads fresh data from the
 * fragment when a value arrives.
 */
class BrivaNorObserver(
    @JvmField val fragment: BrivaNorFragmentV3,
    @JvmField val kind: Int,
) : Observer<Any?> {
    /**
     * The cast at the top of each branch must match the value type for that kind, or it throws.
     * Kinds 1, 3, 4, 10 and the fallback cast to nullable types and accept null, while the other
     * kinds throw on a null value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as ToastMessage
                val mContext = fragment.context
                // Uses the long duration and a context that may be null, so this branch does not
                // insist that the fragment is attached.
                Toast.makeText(mContext, event.message, Toast.LENGTH_LONG).show()
            }
            1 -> {
                val event = value as UpdateRequiredEvent?
                val activity = fragment.activity!!
                val message = activity.getString(StringRes2.alert_suggest_update_to_download)
                val positiveText = activity.getString(StringRes2.ok)
                val negativeText = activity.getString(StringRes2.infomodule_update)
                val dialog = AlertDialogFragment()
                val bundle = Bundle()
                bundle.putString("title", null)
                bundle.putString("message", message)
                bundle.putBoolean("cancelable", false)
                bundle.putString("positiveButtonText", positiveText)
                bundle.putString("negativeButtonText", negativeText)
                dialog.arguments = bundle
                dialog.positiveListener = DialogOkListener.INSTANCE
                // The second argument 0 is passed through unchanged to the listener along with the
                // fragment.
                dialog.negativeListener = BrivaNorDialogClickListener(
                    fragment,
                    0,
                )
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            2 -> {
                val event = value as String
                // An empty channel id skips the whole login launch, so no button is created.
                if (event.isNotEmpty()) {
                    val context = fragment.requireContext()
                    // The button is built in code and clicked at once, so every setter below must
                    // run before performClick for the click to use this channel id, these scopes
                    // and this listener.
                    val binding = LineLoginButton(context)
                    binding.setFragment(fragment)
                    binding.setChannelId(event)
                    binding.setAuthenticationParams(
                        LineAuthenticationParams.Builder().scopes(listOf(LineScopes.DEFAULT)).botPrompt(
                            LineAuthenticationParams.BotPrompt.aggressive
                        ).build()
                    )
                    // Reads the delegate's current value at click time, so the button gets
                    // whatever the fragment holds at that moment, null included.
                    val delegate = fragment.loginDelegate.value
                    binding.setLoginDelegate(delegate)
                    binding.addLoginListener(LineLoginResultListener(fragment))
                    binding.performClick()
                }
            }
            3 -> {
                val event = value as BindingLineMemberResult?
                fragment.viewModel.hideLoading()
                // A null result maps to -1, which matches no enum ordinal because ordinals start
                // at 0, so null reaches the generic error popup in the else branch.
                when (if (event == null) -1 else event.ordinal) {
                    BindingLineMemberResult.BOUNDED_SUCCESSFUL.ordinal -> {
                        LineBindingSuccessPopup().show(
                            fragment.requireActivity().supportFragmentManager,
                            "lineBindingSuccessPopup"
                        )
                    }
                    // Gives the same toast as BOUNDED_SUCCESSFUL_HAS_COUPONS, while plain
                    // BOUNDED_SUCCESSFUL shows the success popup instead.
                    BindingLineMemberResult.BOUNDED_SUCCESSFUL_NO_CAMPAIGN.ordinal -> {
                        ToastUtil.show(
                            fragment.context,
                            fragment.getString(StringRes2.brivanor_line_binding_success_toast)
                        )
                    }
                    BindingLineMemberResult.HAS_BOUND_LINE_MEMBER.ordinal -> {
                        val title = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_title)
                        val message = fragment.requireContext().getString(StringRes2.brivanor_line_binding_had_bound_before)
                        val buttonText = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                        fragment.showLineBindingResultPopup(title, message, buttonText, needAddFriend = false, success = false)
                    }
                    BindingLineMemberResult.V2_API_ERROR.ordinal -> {
                        val title = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_title)
                        val message = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_msg)
                        val buttonText = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                        fragment.showLineBindingResultPopup(title, message, buttonText, needAddFriend = false, success = false)
                    }
                    // Both add-friend outcomes pass needAddFriend and success as true and share a
                    // title and button. They differ only in the message string.
                    BindingLineMemberResult.NO_NEED_TO_ADD_FRIEND.ordinal -> {
                        val title = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_title_when_no_campaign)
                        val message = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_msg_when_no_campaign)
                        val buttonText = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_btn_when_no_campaign)
                        fragment.showLineBindingResultPopup(title, message, buttonText, needAddFriend = true, success = true)
                    }
                    BindingLineMemberResult.NEED_TO_ADD_FRIEND.ordinal -> {
                        val title = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_title_when_no_campaign)
                        val message = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_msg)
                        val buttonText = fragment.requireContext().getString(StringRes2.brivanor_line_binding_add_friend_btn_when_no_campaign)
                        fragment.showLineBindingResultPopup(title, message, buttonText, needAddFriend = true, success = true)
                    }
                    // An empty title leaves only the message and button text for the popup, as in
                    // the four-value case and the else branch below.
                    BindingLineMemberResult.HAS_BEEN_USED_TOKEN.ordinal -> {
                        val title = ""
                        val message = fragment.requireContext().getString(StringRes2.brivanor_line_binding_had_taken_coupon)
                        val buttonText = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                        fragment.showLineBindingResultPopup(title, message, buttonText, needAddFriend = false, success = false)
                    }
                    BindingLineMemberResult.BOUNDED_SUCCESSFUL_HAS_COUPONS.ordinal -> {
                        ToastUtil.show(
                            fragment.context,
                            fragment.getString(StringRes2.brivanor_line_binding_success_toast)
                        )
                    }
                    // These four outcomes build exactly the same popup as any unlisted or null
                    // result in the else branch.
                    BindingLineMemberResult.CAMPAIGN_ENDED.ordinal, BindingLineMemberResult.USER_INFO_MISSING.ordinal, BindingLineMemberResult.COUPON_INSUFFICIENT.ordinal, BindingLineMemberResult.COUPON_PROMOTION_ISSUE.ordinal -> {
                        val title = ""
                        val message = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_msg)
                        val buttonText = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                        fragment.showLineBindingResultPopup(title, message, buttonText, needAddFriend = false, success = false)
                    }
                    else -> {
                        val title = ""
                        val message = fragment.requireContext().getString(StringRes2.brivanor_line_binding_error_msg)
                        val buttonText = fragment.requireContext().getString(StringRes2.brivanor_line_binding_confirm_btn)
                        fragment.showLineBindingResultPopup(title, message, buttonText, needAddFriend = false, success = false)
                    }
                }
            }
            4 -> {
                // A null event or a subtype not listed here matches no case and does nothing.
                val event = value as BrivaNorViewModelV3.BrivaNorEvent?
                when (event) {
                    is BrivaNorViewModelV3.BrivaNorEvent.OpenSalePage -> {
                        // The second argument false and the null second argument to navigate are
                        // passed as given, and the activity may be null here.
                        AppRouter.salePage(event.id, false).navigate(fragment.activity, null)
                    }
                    is BrivaNorViewModelV3.BrivaNorEvent.OpenMyECoupons -> {
                        AppRouter.cyteRoList("myecoupon", "cytero").navigate(fragment.activity, null)
                    }
                    is BrivaNorViewModelV3.BrivaNorEvent.OpenCouponDetail -> {
                        AppRouter.couponDetail(event.id, 0L, "arg_from_other").navigate(fragment.activity, null)
                    }
                    is BrivaNorViewModelV3.BrivaNorEvent.OpenMemberRight -> {
                        Navigator.openMemberRight(fragment.requireActivity(), false)
                    }
                    else -> {}
                }
            }
            5-> {
                val event = value as ShowProgressBar
                // The visibility is 0 when shouldShow is true and 8 otherwise, and it is written
                // directly to the fragment's progress bar.
                val visibility = if (event.shouldShow) 0 else 8
                fragment.progressBar.visibility = visibility
            }
            6 -> {
                val event = value as LineJoiningStability
                // The VIP member info page comes first when it is shown and the member type still requires it
                val needRefresh = if (NetworkUtil.isNetworkAvailable(fragment.context) &&
                        fragment.savedBundle == null) {
                    val viewModel = fragment.viewModel
                    val displaySettings = viewModel.repository.memberData.vipMemberDisplaySettings
                    // Missing display settings at any level count as showing the info, so a null
                    // Data still allows the form.
                    val isShowVipMemberInfo = displaySettings?.Data?.IsShowVipMemberInfo ?: true
                    if (isShowVipMemberInfo) {
                        val appConfig = AppConfig.INSTANCE
                        // Example: MemberModule is enabled and typeDef is empty, so the form
                        // opens. With typeDef equal to MemberType.Normal's name in any letter
                        // case, the next clause also opens it.
                        if (appConfig.isFeatureEnabled(Feature.MemberModule) && viewModel.memberHelper.typeDef.isEmpty()) {
                            true
                        } else {
                            (appConfig.isFeatureEnabled(Feature.MemberModule) &&
                                    viewModel.memberHelper.typeDef.equals(MemberType.Normal.getName(), ignoreCase = true)) ||
                                    (appConfig.isFeatureEnabled(Feature.LocationMember) &&
                                            !viewModel.memberHelper.typeDef.equals(MemberType.LocationVip.getName(), ignoreCase = true)) ||
                                    viewModel.repository.memberSettings.isOpenFlowCheckMemberInfo()
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                if (needRefresh) {
                    // Clears the pending flag before the form opens, so the form itself never sees
                    // it still set.
                    if (LocalSettingUtils.isVipFormPending) {
                        LocalSettingUtils.isVipFormPending = false
                    }

                    fragment.openVipMemberForm()
                } else {
                    val viewModel = fragment.viewModel
                    // Loading is hidden only on this path. The form path above leaves it as it is.
                    viewModel.hideLoading()

                    val infoResponse = fragment.viewModel.repository.memberData.getVipMemberData()
                    // Expects the VIP member data to be loaded already, because a null response
                    // throws here. A null info object only yields a null carrier code.
                    val vipMemberInfo = infoResponse!!.getVipMemberInfo()
                    val carrierCode = vipMemberInfo?.getCarrierCode()
                    // A null or empty carrier code counts as none. This is set before
                    // renderBrivaNor so the render sees the current value.
                    fragment.hasCarrierCode = carrierCode != null && carrierCode.length > 0

                    fragment.renderBrivaNor()
                }
            }
            7 -> {
                val event = value as VipMemberStability
                // Re-renders from whatever data the fragment and view model already hold, without
                // refetching.
                fragment.renderBrivaNor()
            }
            8 -> {
                val event = value as LineBindingStability
                // Sends the logout analytics event before logging out, then opens home and routes
                // to login on top of it, in that order.
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_logout)
                )

                MemberManager.getInstance().getLoginManager().logout()
                Navigator.openHome(fragment.requireActivity())

                AppRouter.login().navigate(fragment.activity, null)
            }
            9 -> {
                val event = value as ShowApiErrorState
                // The flag is passed on to the confirm listener, which is the only action the
                // dialog offers.
                val backHome = event.shouldBackToHome
                val activity = fragment.requireActivity()
                val message = activity.getString(StringRes2.alert_system_busy)
                val positiveText = activity.getString(StringRes2.ok)
                val dialog = AlertDialogFragment()
                val bundle = Bundle()
                bundle.putString("title", null)
                bundle.putString("message", message)
                bundle.putBoolean("cancelable", false)
                bundle.putString("positiveButtonText", positiveText)
                // With a null negative text and a null negative listener, this error dialog has a
                // single button and cannot be cancelled.
                bundle.putString("negativeButtonText", null)
                dialog.arguments = bundle
                dialog.positiveListener = ConfirmDialogClickListener(backHome, fragment)
                dialog.negativeListener = null
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            10 -> {
                val event = value as LogoutEvent?
                AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(StringRes2.ga_category_ui_action),
                    fragment.getString(StringRes2.ga_action_member),
                    fragment.getString(StringRes2.ga_label_logout)
                )

                // The push token manager may be absent. It is reset only when present, and this
                // happens before logout.
                val tokenManager = AnalyticsTracker.getInstance().pushTokenManager
                if (tokenManager != null) {
                    tokenManager.reset()
                }

                MemberManager.getInstance().getLoginManager().logout()
                // The config decides where the user lands after logout. Only apps that require
                // login route to the login screen.
                if (AppConfig.INSTANCE.isLoginRequired()) {
                    AppRouter.login().navigate(fragment.activity, null)
                } else {
                    Navigator.openHome(fragment.requireActivity())
                }
            }
            11 -> {
                val event = value as Boolean
                // A false value does nothing, and true launches the member data refresh in the
                // view model's scope, so it outlives this observer call.
                if (event) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch(block = MemberDataRefreshCoroutine(true, null, viewModel))
                }
            }
            12 -> {
                // Unlike kind 11, the Boolean is not checked here, so any value launches the
                // member info refresh with the current language and app version.
                val event = value as Boolean
                val countryCodeProvider = CountryCodeProvider(fragment.requireContext())
                val lang = countryCodeProvider.language
                val viewModel = fragment.viewModel
                val appVersion = AppInfo.getAppVersionName()
                viewModel.viewModelScope.launch(block = MemberInfoRefreshCoroutine(true, null, viewModel, appVersion, lang))
            }
            else -> {
                // Runs for every kind outside 0 to 12. The value itself is never read, so null and
                // any marker behave the same.
                val event = value as BrivaNorMarker?
                val context = fragment.requireContext()
                val viewModel = fragment.viewModel
                // Reads the current LiveData value without observing it, so a null response passes
                // null reward info to the coupon text helper.
                val offlineResponse = viewModel.brivaNorLiveData.value
                val lineJoiningRewardData = offlineResponse?.lineJoiningRewardInfo
                val lineJoiningCouponText = LineJoiningCouponText(context, lineJoiningRewardData)

                val hasCoupons = lineJoiningCouponText.hasCoupons()
                val joiningDescription = lineJoiningCouponText.getBindingDescription()

                val addFriendDialog = LineBindingEntryDialogFragment()
                val bundle = Bundle()
                // The dialog reads these two keys from its arguments, and both come from the
                // coupon text computed just above.
                bundle.putBoolean("com.torlanix.extra.exist.coupon", hasCoupons)
                bundle.putString("com.torlanix.title.suffix.text", joiningDescription)
                addFriendDialog.arguments = bundle
                // Three different handlers are wired up. The cancel path only receives the dialog,
                // while the other two also get the fragment.
                addFriendDialog.onDismissCallback = LineBindingEntryClickListener(fragment)
                addFriendDialog.onConfirmCallback = LineBindingDismissAction(fragment, addFriendDialog)
                addFriendDialog.onCancelCallback = DismissDialogAction(addFriendDialog)
                val fragmentManager = fragment.requireActivity().getSupportFragmentManager()
                addFriendDialog.show(fragmentManager, "lineBindingEntryDialog")
            }
        }
    }
}
