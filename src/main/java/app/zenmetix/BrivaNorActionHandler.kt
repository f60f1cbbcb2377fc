/*
 * Dispatches a tapped member-zone menu entry to its action. Each branch of invoke matches the
 * entry's MemberMenuItem type and does some of the following: sends an analytics event, opens a
 * screen through one of several routers, shows a dialog, or posts a navigation event on the
 * fragment's view model. Because the class is itself a (BrivaNorMenu) -> Unit, an instance can be
 * passed wherever a menu click callback is expected. All state comes from the wrapped fragment,
 * whose activity, strings, view model and repository data are read fresh on each call. The
 * fragment must therefore be attached when a menu is clicked, and types with no branch fall
 * through to an empty one.
 */
package app.zenmetix

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.router.args.PxWebFragmentArgs
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.brivanor.v2.PresentSourceType
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.web.MyCreditCardsFragment
import com.torlanix.web.MyInvoiceBooksFragment
import analytics.AnalyticsTracker
import app.bootstrap.StringRes2
import a6.LineConfig
import config.AppConfig
import app.config.VipSystemType
import barcode.BarcodeDialog
import app.livedata.LiveDataUtils
import member.MemberManager
import app.brivanor.BrivaNorMenu
import app.brivanor.BrivaNorMenu.MemberMenuItem
import navigation.target.ContentFragmentNavigation
import app.navigation2.Navigator
import app.resources.ErrorStringRes
import router.AppRouter
import router.AppRouter.loyaltyPointRoute
import router.AppRouter.webActivityRoute
import s3.ActivityRouter
import app.router.resolver.RoutePathResolver
import app.ui.click.DialogArguments
import dialog.DialogHelper

/**
 * 功能：ZenmeTix 選單點擊處理器
 * 類型：Handler
 * 職責：Track member zone menu clicks and open the matching page or dialog.
 */
class BrivaNorActionHandler(
    private val brivaNorFragment: BrivaNorFragmentV3
) : (BrivaNorMenu) -> Unit {

    /**
     * Only the branch for menu.type runs, and where a branch sends an analytics event it does so
     * before its navigation or dialog.
     */
    override fun invoke(menu: BrivaNorMenu) {
        when (menu.type) {
            // This entry does not navigate: it logs the missing-data label and then shows an error
            // dialog with the open-card notice.
            MemberMenuItem.NonVIPOpenCard -> {
                AnalyticsTracker.getInstance().run {
                    sendEvent(
                        brivaNorFragment.getString(StringRes2.ga_category_ui_action),
                        brivaNorFragment.getString(StringRes2.ga_action_member),
                        brivaNorFragment.getString(StringRes2.ga_label_open_card_button_missing_data)
                    )
                }
                val aAct = brivaNorFragment.activity!!
                val aTitle = aAct.getString(ErrorStringRes.dialog_error_title)
                val bMessage = aAct.getString(StringRes2.membercard_opencard_notice)
                // The listener gets the fragment plus the code 1, while the logout branch builds
                // the same listener type with 2.
                val listener = BrivaNorDialogClickListener(brivaNorFragment, 1)
                val fragmentManager = aAct.supportFragmentManager
                val errorDialogFragment = ErrorDialogFragment()
                errorDialogFragment.clickListener = listener
                // Arguments are attached before show is called, so they are in place when the
                // dialog fragment is created.
                DialogArguments.setArguments("title", aTitle, "message", bMessage, errorDialogFragment)
                errorDialogFragment.show(fragmentManager, "com.torlanix.dialog.errorDialog")
            }
            MemberMenuItem.OpenCard -> {
                AnalyticsTracker.getInstance().run {
                    sendEvent(
                        brivaNorFragment.getString(StringRes2.ga_category_ui_action),
                        brivaNorFragment.getString(StringRes2.ga_action_member),
                        brivaNorFragment.getString(StringRes2.ga_label_open_card_button_information_already)
                    )
                }
                // The present's id and type come from the repository's open-card present status,
                // not from the clicked menu item.
                val viewModel = brivaNorFragment.viewModel
                // A SourceId that is not a number counts as 0
                val sourceId = try {
                    Integer.valueOf(viewModel.repo.memberWrapper.openCardPresentStatus.Data.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }
                // The navigation events take a Long id, so for example SourceId "42" becomes 42
                // and then 42L, while "abc" ends up as 0L.
                val presentId = sourceId.toLong()
                val sourceType = viewModel.repo.memberWrapper.openCardPresentStatus.Data.SourceType
                // The type is compared with the string form of each PresentSourceType, and a value
                // that matches neither fires unknownPresentEvent instead of navigating.
                if (sourceType == PresentSourceType.Coupon.toString()) {
                    viewModel.navigationEvent.postValue(BrivaNorViewModelV3.NavigationEvent.Coupon(presentId))
                } else if (sourceType == PresentSourceType.CyteRo.toString()) {
                    viewModel.navigationEvent.postValue(BrivaNorViewModelV3.NavigationEvent.CyteRo(presentId))
                } else {
                    LiveDataUtils.trigger(viewModel.unknownPresentEvent)
                }
            }
            // Follows the same steps as OpenCard, but reads birthdayPresentStatus and logs the
            // birthday label.
            MemberMenuItem.Birthday -> {
                AnalyticsTracker.getInstance().run {
                    sendEvent(
                        brivaNorFragment.getString(StringRes2.ga_category_ui_action),
                        brivaNorFragment.getString(StringRes2.ga_action_member),
                        brivaNorFragment.getString(StringRes2.ga_label_birthday_present_has_data)
                    )
                }
                val viewModel = brivaNorFragment.viewModel
                // A SourceId that is not a number counts as 0
                val sourceId = try {
                    Integer.valueOf(viewModel.repo.memberWrapper.birthdayPresentStatus.Data.SourceId)
                } catch (e: NumberFormatException) {
                    0
                }
                val presentId = sourceId.toLong()
                val sourceType = viewModel.repo.memberWrapper.birthdayPresentStatus.Data.SourceType
                if (sourceType == PresentSourceType.Coupon.toString()) {
                    viewModel.navigationEvent.postValue(BrivaNorViewModelV3.NavigationEvent.Coupon(presentId))
                } else if (sourceType == PresentSourceType.CyteRo.toString()) {
                    // Unlike OpenCard, the birthday CyteRo event carries no id, so here presentId
                    // is used only by the Coupon case.
                    viewModel.navigationEvent.postValue(BrivaNorViewModelV3.NavigationEvent.BirthdayCyteRo)
                } else {
                    LiveDataUtils.trigger(viewModel.unknownPresentEvent)
                }
            }
            MemberMenuItem.RewardPoint -> {
                AnalyticsTracker.getInstance().run {
                    sendEvent(
                        brivaNorFragment.getString(StringRes2.ga_category_ui_action),
                        brivaNorFragment.getString(StringRes2.ga_action_member),
                        brivaNorFragment.getString(StringRes2.ga_label_reward_point)
                    )
                }
                // An empty bundle is passed, so the reward point list opens with no extra
                // arguments.
                val rewardPointListFragmentBundle = Bundle()
                Navigator.createRewardPointList(rewardPointListFragmentBundle)
                    .navigate(brivaNorFragment.activity)
            }
            MemberMenuItem.MemberInfo -> {
                // hasMemberInfo only picks which analytics label is logged; the member card opens
                // in both cases.
                if (brivaNorFragment.viewModel.hasMemberInfo()) {
                    AnalyticsTracker.getInstance().run {
                        sendEvent(
                            brivaNorFragment.getString(StringRes2.ga_category_ui_action),
                            brivaNorFragment.getString(StringRes2.ga_action_member),
                            brivaNorFragment.getString(StringRes2.ga_label_member_button_information_already)
                        )
                    }
                } else {
                    AnalyticsTracker.getInstance().run {
                        sendEvent(
                            brivaNorFragment.getString(StringRes2.ga_category_ui_action),
                            brivaNorFragment.getString(StringRes2.ga_action_member),
                            brivaNorFragment.getString(StringRes2.ga_label_member_button_missing_data)
                        )
                    }
                }
                brivaNorFragment.openMemberCard()
            }
            // No navigation happens here: the carrier setting dialog is shown, and its result goes
            // to EInvoiceCarrierCallback, which holds the fragment.
            MemberMenuItem.EInvoiceCarrier -> {
                //open Dialog
                BarcodeDialog().showCarrierSetting(
                    brivaNorFragment.activity,
                    EInvoiceCarrierCallback(brivaNorFragment)
                )
            }
            MemberMenuItem.LevelDescription -> {
                // vipMemberData may not hold a value yet, in which case the safe calls pass null
                // for the level info, detail and description instead of failing.
                val memberVipInfoViewData = brivaNorFragment.viewModel.vipMemberData.value
                Navigator.openMemberLevel(
                    brivaNorFragment.requireActivity(),
                    memberVipInfoViewData?.levelInfoRoot?.Data,
                    memberVipInfoViewData?.levelDetailRoot?.Data,
                    memberVipInfoViewData?.levelDescription
                )
            }
            // Question, LocationBook and RegularOrder start activities by route string through
            // ActivityRouter, and only Question passes a bundle, built from default
            // QuestionInsertFragmentArgs.
            MemberMenuItem.Question -> {
                ActivityRouter.buildRoutePath(
                    "com.torlanix.base.router.args.QuestionInsert",
                    QuestionInsertFragmentArgs().toBundle()
                ).start(brivaNorFragment.activity, null)
            }
            MemberMenuItem.ShopQA -> {
                // ShopQA goes through the web activity route instead, naming the page in
                // WebActivityArgs.
                AppRouter.webActivityRoute(
                    WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment")
                ).start(brivaNorFragment.activity, null)
            }
            MemberMenuItem.LocationBook -> {
                ActivityRouter.buildRoutePath(
                    "com.torlanix.base.router.args.MyLocationBooksFragment"
                ).start(brivaNorFragment.activity, null)
            }
            // Invoice and CreditCardCommon both redirect to a fragment class with an empty bundle.
            MemberMenuItem.Invoice -> {
                Navigator.createContentRedirect(MyInvoiceBooksFragment::class.java, Bundle())
                    .navigate(brivaNorFragment.activity)
            }
            MemberMenuItem.CreditCardCommon -> {
                val myCreditCardsFragmentBundle = Bundle()
                Navigator.createContentRedirect(MyCreditCardsFragment::class.java, myCreditCardsFragmentBundle).run {
                    navigate(brivaNorFragment.activity)
                }
            }
            MemberMenuItem.ChangePassword -> {
                // Login types are tested in the order password, Line, Facebook, third party. Only
                // a password login opens the change screen; the other three show a dialog saying
                // the password can't be changed, and a login that matches none of them does
                // nothing.
                if (MemberManager.getInstance().loginType().isPasswordLogin()) {
                    ContentFragmentNavigation.createContentFragment(MemberzonChangePasswordFragment::class.java).apply {
                        extras = Bundle()
                    }.navigate(brivaNorFragment.activity)
                } else if (MemberManager.getInstance().loginType().isLineLogin()) {
                    // The Line case goes through DialogHelper, while Facebook and third party
                    // build an AlertDialog directly with a confirm button, and all three use
                    // DismissDialogListener.
                    DialogHelper.showAlertDialog(
                        brivaNorFragment.activity,
                        brivaNorFragment.getString(StringRes2.brivanor_cant_change_password),
                        brivaNorFragment.getString(StringRes2.brivanor_change_password_line_alert),
                        DismissDialogListener
                    )
                } else if (MemberManager.getInstance().loginType().isFacebookLogin()) {
                    AlertDialog
                        .Builder(brivaNorFragment.activity!!)
                        .setTitle(brivaNorFragment.getString(StringRes2.brivanor_cant_change_password))
                        .setMessage(brivaNorFragment.getString(StringRes2.brivanor_change_password_fb_alert))
                        .setPositiveButton(brivaNorFragment.getString(StringRes2.login_process_confirm), DismissDialogListener)
                        .show()
                } else if (MemberManager.getInstance().loginType().isThirdPartyLogin()) {
                    AlertDialog
                        .Builder(brivaNorFragment.activity!!)
                        .setTitle(brivaNorFragment.getString(StringRes2.brivanor_cant_change_password))
                        .setMessage(brivaNorFragment.getString(StringRes2.brivanor_change_password_thirdparty_alert))
                        .setPositiveButton(brivaNorFragment.getString(StringRes2.login_process_confirm), DismissDialogListener)
                        .show()
                }
            }
            // The page depends on the configured VIP system. Every listed branch builds its URL
            // from the same group name through LineConfig, and an unlisted type opens nothing.
            MemberMenuItem.VipMemberDisplayLink -> {
                val groupName = menu.vipDisplayLink.groupName
                when (AppConfig.instance.vipSystemType) {
                    VipSystemType.FAMILY -> {
                        Navigator.openFamilyWebView(brivaNorFragment.requireActivity(), LineConfig.getWebVipMemberCustomLink(groupName))
                    }
                    VipSystemType.PX -> {
                        // The PX system wraps the URL in PxWebFragmentArgs and starts a route,
                        // whereas the other systems call a Navigator helper.
                        val pxWebFragmentBundle = PxWebFragmentArgs(LineConfig.getWebVipMemberCustomLink(groupName)).toBundle()
                        ActivityRouter.buildRoutePath(
                            "com.torlanix.base.router.args.PxWebWithControlFragment",
                            pxWebFragmentBundle
                        ).start(brivaNorFragment.activity, null)
                    }
                    VipSystemType.COSMED -> {
                        Navigator.openCosmedWebView(brivaNorFragment.requireActivity(), LineConfig.getWebVipMemberCustomLink(groupName))
                    }
                    VipSystemType.NONE -> {
                        Navigator.openWebViewWithControls(
                            brivaNorFragment.requireActivity(),
                            LineConfig.getWebVipMemberCustomLink(groupName),
                            false
                        )
                    }
                    else -> {}
                }
            }
            // Always opens the Cosmed web view, whatever vipSystemType is configured.
            MemberMenuItem.CosmedVipMemberDisplayLink -> {
                val groupName = menu.vipDisplayLink.groupName
                Navigator.openCosmedWebView(brivaNorFragment.requireActivity(), LineConfig.getWebVipMemberCustomLink(groupName))
            }
            // The consume info list is copied into an ArrayList when present and passed as null
            // otherwise, and the second list argument is always null.
            MemberMenuItem.VipMemberOtherInfo -> {
                Navigator.openBrivanorConsumeRecord(
                    brivaNorFragment.requireActivity(),
                    menu.consumeInfoList?.let { ArrayList(it) },
                    null,
                    brivaNorFragment.getString(StringRes2.brivanor_member_other_info)
                )
            }
            MemberMenuItem.LoyaltyPoint -> {
                AppRouter.loyaltyPointRoute().start(brivaNorFragment.activity)
            }
            MemberMenuItem.CouponPointExchange -> {
                RoutePathResolver.fromResource(StringRes2.routingCouponPointExchangeListActivity)
                    .start(brivaNorFragment.activity)
            }
            MemberMenuItem.RegularOrder -> {
                ActivityRouter.buildRoutePath(
                    "com.torlanix.base.router.args.RegularOrderFragment"
                ).start(brivaNorFragment.activity, null)
            }
            MemberMenuItem.MemberRight -> {
                val viewModel = brivaNorFragment.viewModel
                // The MemberRight event is posted only once member right data is loaded; while
                // that data is null the click has no effect.
                if (viewModel.repo.memberWrapper.memberRightData != null) {
                    viewModel.navigationEvent.postValue(BrivaNorViewModelV3.NavigationEvent.MemberRight)
                }
            }
            // Logout only shows a confirmation dialog here, and its positive button goes to
            // BrivaNorDialogClickListener with code 2.
            MemberMenuItem.Logout -> {
                val activity = brivaNorFragment.activity!!
                val message = activity.getString(StringRes2.user_confirm_logout)
                val listener = BrivaNorDialogClickListener(brivaNorFragment, 2)
                val positiveText = activity.getString(StringRes2.ok)
                val negativeText = activity.getString(StringRes2.cancel)
                val fragmentManager = activity.supportFragmentManager
                val alertDialogFragment = AlertDialogFragment()
                // The title is left null, so only the message is supplied to the dialog.
                val bundle = com.facebook.share.widget.StringPairBundle.of("title", null, "message", message)
                bundle.putBoolean("cancelable", false)
                bundle.putString("positiveButtonText", positiveText)
                bundle.putString("negativeButtonText", negativeText)
                alertDialogFragment.arguments = bundle
                alertDialogFragment.positiveListener = listener
                // Only the positive button gets a listener; the negative one is explicitly set to
                // null.
                alertDialogFragment.negativeListener = null
                alertDialogFragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
            }
            MemberMenuItem.DeleteAccountEntry -> {
                // The bundle asks the shop information screen to open on its customer service tab.
                val bundle = Bundle()
                bundle.putString(
                    "shop_information_default_tab",
                    "shop_information_type_customer_service"
                )
                Navigator.createShopInformationTab(bundle).navigate(
                    brivaNorFragment.activity
                )
            }
            else -> {}
        }
    }
}
