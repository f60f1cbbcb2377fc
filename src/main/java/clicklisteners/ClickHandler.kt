/*
 * Routes clicks from many screens and views through one View.OnClickListener. Each constructor
 * stores its target in r and a fixed code in type. onClick switches on type, casts r back to that
 * target's class and runs the screen's action: opening routes or system settings, going back,
 * forwarding item clicks to listeners, showing wallet dialogs and fragments, or dismissing
 * dialogs. The cast is chosen only by type, so each constructor's code and target must stay
 * paired. The when's else branch serves type 19.
 */
package clicklisteners

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import productcard.backinstock.BackInStockProductCardView
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.px.RetailStoreAction
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.staffboard.ui.StaffBoardFilterLayout
import com.torlanix.staffboarddetail.ui.SingleItemView
import com.torlanix.staffboarddetail.ui.StaffBoardSingleItemList
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.view.InfoHeaderView
import com.torlanix.web.WebViewContentActivity
import com.garravio.sdk.wallet.BiometricSetupFragment
import com.garravio.sdk.wallet.CreditCardAction
import com.garravio.sdk.wallet.ErrorDialogFragment2
import com.garravio.sdk.wallet.ForgetVerifyDialog
import com.garravio.sdk.wallet.NavigationAction2
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.ResultCodes
import com.garravio.sdk.wallet.ScaledSp
import com.garravio.sdk.wallet.VerifyDialogFragment
import com.garravio.sdk.wallet.WalletStatus
import com.garravio.sdk.wallet.WalletTokenFragment
import location.EnableLocationListener
import app.navigation2.Navigator
import refresh.RefreshHost
import router.AppRouter
import router.AppRouter.routeWithBundle
import navigation.ActivityFinisher
import sidebar.SidebarAdapter
import radiobutton.FilterRadioButton as StaffBoardRadioButton
import app.bootstrap.StringRes2
import app.wallet.ui.DialogTypeHandler3
import app.wallet.ui.VerifyDialogListener
import app.wallet.ui.showFragment

/**
 * A click listener shared by several views and screens; [type] selects the action for [r].
 */
class ClickHandler: View.OnClickListener {

    /**
     * Type 0: the Context is used only as the launcher for the retail-store selection route.
     */
    constructor(activity: Context) {
        this.type = 0
        this.r = activity
    }

    constructor(target: LocationWizardRewardPointFragment) {
        this.type = 1
        this.r = target
    }

    constructor(target: LocationRefereeListFragment) {
        this.type = 2
        this.r = target
    }

    constructor(target: StaffBoardFilterLayout) {
        this.type = 6
        this.r = target
    }

    constructor(target: StaffBoardSingleItemList) {
        this.type = 7
        this.r = target
    }

    constructor(target: SwitchCurrencyFragment) {
        this.type = 8
        this.r = target
    }

    constructor(target: SwitchEmailLangFragment) {
        this.type = 9
        this.r = target
    }

    constructor(target: SwitchLangFragment) {
        this.type = 10
        this.r = target
    }

    constructor(target: BackInStockFragment) {
        this.type = 11
        this.r = target
    }

    constructor(target: InfoHeaderView) {
        this.type = 13
        this.r = target
    }

    constructor(target: WebViewContentActivity) {
        this.type = 14
        this.r = target
    }

    constructor(target: ResultCodes) {
        this.type = 15
        this.r = target
    }

    constructor(target: ScaledSp) {
        this.type = 16
        this.r = target
    }

    constructor(target: ErrorDialogFragment2) {
        this.type = 17
        this.r = target
    }

    constructor(target: WalletTokenFragment) {
        this.type = 18
        this.r = target
    }

    constructor(target: RestrictedFragment) {
        this.type = 19
        this.r = target
    }

    /**
     * Type codes are not declared in numeric order; this one sets 12, after type 19.
     */
    constructor(target: BackInStockProductCardView) {
        this.type = 12
        this.r = target
    }

    /**
     * Types 4 and 5 take sidebar view holders whose listener, items and position are read only at
     * click time.
     */
    constructor(target: SidebarAdapter.CurrencyViewHolder) {
        this.type = 4
        this.r = target
    }

    constructor(target: SidebarAdapter.LanguageViewHolder) {
        this.type = 5
        this.r = target
    }

    /**
     * Type 3: the host's presenter is refreshed on click.
     */
    constructor(view: RefreshHost) {
        this.type = 3
        this.r = view
    }
   
    /**
     * view is read only by types 6 and 7, which cast it to the clicked item's view class, so the
     * other types also accept a null view.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val context = r as Context
                // Builds the route from SelectRetailStoreFragment args, 0 and the Back action
                // value, then opens it from the stored Context.
                ActivityFinisher.createRoute(
                    SelectRetailStoreFragment.Args.create(),
                    0,
                    RetailStoreAction.Type.Back.value
                ).open(context)
            }
            // Opens home first, then the RewardPointTab route with the fragment's activityId. The
            // first call uses requireActivity, which throws if the fragment is detached. The
            // second passes fragment.activity, which can be null.
            1 -> {
                val fragment = r as LocationWizardRewardPointFragment
                Navigator.openHome(fragment.requireActivity())
                AppRouter.routeWithBundle(
                    "com.torlanix.base.router.args.RewardPointTabFragment",
                    RewardPointTabFragmentArgs(fragment.activityId, 0).toBundle()
                ).open(fragment.activity, null)
            }
            2 -> {
                val fragment = r as LocationRefereeListFragment
                // With location services on, it only goes on to the fragment's permission check.
                if (fragment.isLocationEnabled) {
                    fragment.checkLocationPermission()
                } else {
                    // Location services are off, so a non-cancelable dialog is shown with app_name
                    // formatted into its message. The positive button acts through
                    // EnableLocationListener, and cancel just closes the dialog.
                    AlertDialog.Builder(fragment.context)
                        .setTitle(StringRes2.gps_service_alert_title)
                        .setMessage(String.format(fragment.getString(StringRes2.gps_service_alert_message), fragment.getString(StringRes2.app_name)))
                        .setPositiveButton(fragment.getString(StringRes2.enable_rightnow), EnableLocationListener(fragment, 2))
                        .setNegativeButton(fragment.getString(StringRes2.cancel), null)
                        .setCancelable(false)
                        .show()
                }
            }
            3 -> {
                (r as RefreshHost).presenter.refresh()
            }
           
            
            6 -> {
                val layout = r as StaffBoardFilterLayout
                // Passes the clicked radio button's data to the layout's item listener before
                // calling dropdownClick. data must be non-null or !! throws, and each call is
                // skipped when its target is null.
                layout.itemClickListener?.onItemClick((view as StaffBoardRadioButton).data!!)
                layout.searchDropdownView?.dropdownClick()
            }
            // The clicked view must be a SingleItemView, and its data goes to the list's listener
            // when one is set.
            7 -> {
                (r as StaffBoardSingleItemList).itemClickListener?.onItemClick((view as SingleItemView).data)
            }
            // Types 8, 9 and 10 each go back through the fragment's host activity and do nothing
            // when the fragment has no activity.
            8 -> {
                (r as SwitchCurrencyFragment).activity?.onBackPressed()
            }
            9 -> {
                (r as SwitchEmailLangFragment).activity?.onBackPressed()
            }
            10 -> {
                (r as SwitchLangFragment).activity?.onBackPressed()
            }
            11 -> {
                // requireActivity throws if the fragment is no longer attached when the click
                // arrives.
                AppRouter.createBackInStockList().open((r as BackInStockFragment).requireActivity(), null)
            }
            // Hands the click to the card view's own click handling through performClick.
            12 -> {
                (r as BackInStockProductCardView).performClick()
            }
            13 -> {
                val header = r as InfoHeaderView
                val context = header.context
                var intent = Intent()
                // Opens the system notification settings for this app's package. The channel extra
                // is added only when the header has a channelId, so a null channelId leaves the
                // app-level page.
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", header.context.packageName)
                header.channelId?.let{
                    intent.putExtra("android.provider.extra.CHANNEL_ID", it)
                }
                // NEW_TASK lets startActivity work even when the header's Context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            
            4 -> {
                val holder = r as SidebarAdapter.CurrencyViewHolder
                // Navigates to the item at the holder's position, then sends a tracking event with
                // the side-bar menu name and that item's sideBarTitle. listener and items must be
                // set, or !! throws NullPointerException.
                holder.listener!!.onNavigate(holder.items!![holder.position].navigateName, null, holder.position)

                holder.listener!!
                    .onTrack(
                        holder.itemView.context.getString(StringRes2.fa_side_bar_nav_menu)
                        , null
                        , holder.items!![holder.position].sideBarTitle
                        , null
                    )
            }
            // Same steps as type 4, for the language holder.
            5 -> {
                val holder = r as SidebarAdapter.LanguageViewHolder
                holder.listener!!.onNavigate(holder.items!![holder.position].navigateName, null, holder.position)
                holder.listener!!
                    .onTrack(
                        holder.itemView.context.getString(StringRes2.fa_side_bar_nav_menu)
                        , null
                        , holder.items!![holder.position].sideBarTitle
                        , null
                    )
            }
            
            
            
            14 -> {
                (r as WebViewContentActivity).onBackPressed()
            }
            15 -> {
                val fragment = PasscodeFragment()
                val bundle = Bundle()
                // The bundle's "passcode.destination" entry carries the ModifyPasscode action name
                // to the new PasscodeFragment, which is pushed with AddStack.
                bundle.putString("passcode.destination", CreditCardAction.ModifyPasscode.name)
                (r as ResultCodes).requireActivity().showFragment(fragment, bundle, NavigationAction2.AddStack)
            }
            16 -> {
                val fragment = r as ScaledSp
                // The current wallet state picks the path: VerificationRequired shows the verify
                // dialog, and any other value or null pushes BiometricSetupFragment.
                if (fragment.activityViewModel.walletState.value == WalletStatus.VerificationRequired) {
                    var verifyDialog = VerifyDialogFragment()
                    // The dialog's result goes to a VerifyDialogListener wrapping that same
                    // dialog. It is shown under the tag "wallet.verify", which the else branch
                    // also uses.
                    verifyDialog.resultCallback = VerifyDialogListener(verifyDialog)
                    verifyDialog.show(fragment.requireActivity().supportFragmentManager, "wallet.verify")
                } else {
                    fragment.requireActivity().showFragment(
                        BiometricSetupFragment(),
                        navigationAction = NavigationAction2.AddStack
                    )
                }
            }
            17 -> {
                val dialog = r as ErrorDialogFragment2
                // Types 17 and 18 run the optional dismissListener before dismiss() is called.
                dialog.dismissListener?.invoke()
                dialog.dismiss()
            }
            18 -> {
                val dialog = r as WalletTokenFragment
                dialog.dismissListener?.invoke()
                dialog.dismiss()
            }
            else -> {
                // Only type 19 reaches this branch. It shows a closable ForgetVerifyDialog whose
                // type changes go to DialogTypeHandler3.
                val fragment = r as RestrictedFragment
                var verifyDialog = ForgetVerifyDialog()
                verifyDialog.closable = true
                verifyDialog.onTypeChanged = DialogTypeHandler3(verifyDialog)
                verifyDialog.show(fragment.requireActivity().supportFragmentManager, "wallet.verify")
            }
        }
    }

    /**
     * Branch code fixed at construction. Each value from 0 to 19 is set by exactly one
     * constructor.
     */
    val type: Int

    /**
     * The constructor's target, held as Any and cast back in onClick; the listener keeps it
     * strongly referenced.
     */
    val r: Any

}
