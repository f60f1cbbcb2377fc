/*
 * Updates the views of ten screens through one Observer class whose behaviour is chosen by an
 * integer kind fixed at construction. Each public constructor takes one screen's views and
 * fragment, stores them in four untyped slots in its own order and sets kind. onChanged switches
 * on kind, casts the slots back, and casts the emitted value to the type that screen expects.
 * Invite-code kinds fill texts, share listeners and rule rows, SKU kinds set the buy button by
 * stock state or bind ordering options, and wallet kinds recolour toolbars, status bars and
 * buttons from a VerifyDescriptionState. A constructor's slot order and its branch's casts must
 * change together.
 */
package app.invitecode

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import app.cms.holder.ShareClickListener
import app.wallet.ui.StringResources
import clicklisteners.ClickHandler
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.product.sku.QtyLayout
import com.torlanix.product.sku.RegularOrderTimesLayout
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import com.garravio.sdk.wallet.BiometricSetupFragment
import com.garravio.sdk.wallet.InstalmentFragment
import com.garravio.sdk.wallet.WalletFragment as PasscodeDialogFragment
import com.garravio.sdk.wallet.PasscodeFragment
import com.garravio.sdk.wallet.PasscodeFragment2
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.ScaledSp
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.util.LayoutInflaterProvider
import price.PriceReplacement
import regularorder.RegularOrderOptions
import skuaction.SkuAction
import skuoption.ProductSkuOptionWrapper
import skuview.SkuOptionsBinder
import skuview.SkuView
import stock.StockInfo
import stock.StockStatus
import theme.ThemeManager
import viewscope.launch
import viewscope.viewLifecycleOwner

/**
 * Observer shared by several screens; [kind] selects which screen's views are updated.
 */
class UiObserver private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Observer<Any?> {

    /**
     * Each secondary constructor fixes kind and places its arguments into first..fourth in its own
     * order, not in parameter order; here the slots are button, SkuView, sold-out text and
     * quantity layout, which the kind 2 branch reads back by the same positions.
     */
    constructor(confirmButton: Button, skuView: SkuView, soldOutText: TextView, qtyLayout: QtyLayout) :
        this(2, confirmButton, skuView, soldOutText, qtyLayout)

    /**
     * Kind 0: the share button goes in first and the code TextView in third, even though the code
     * TextView is the first parameter.
     */
    constructor(invitationCodeText: TextView, shareButton: TextView, mainLayout: View, fragment: InviteCodeFragment) :
        this(0, shareButton, mainLayout, invitationCodeText, fragment)

    /**
     * Kind 6: slots hold the proceed button, description, title and fragment, in that order.
     */
    constructor(titleView: TextView, proceedButton: TextView, descriptionView: TextView, fragment: InstalmentFragment) :
        this(6, proceedButton, descriptionView, titleView, fragment)

    /**
     * Kind 1 takes the same fragment type as kind 0, but its parameter order differs, which keeps
     * the two overloads distinct.
     */
    constructor(titleView: TextView, missionTextView: TextView, fragment: InviteCodeFragment, rewardView: TextView) :
        this(1, missionTextView, rewardView, titleView, fragment)

    /**
     * Kind 10 has no case of its own in onChanged and is handled by the else branch. Because the
     * primary constructor is private, this constructor is the only way to reach that branch.
     */
    constructor(pageTitleView: TextView, fragment: RestrictedFragment, toolBar: SimpleToolBar, actionButton: TextView) :
        this(10, actionButton, fragment, pageTitleView, toolBar)

    /**
     * Kinds 4, 5, 8 and 9 take the same view set and differ only in fragment type; all four store
     * toolbar, root, fragment and progress bar in that slot order.
     */
    constructor(fragment: BiometricSetupFragment, root: View, toolBar: SimpleToolBar, progressBar: ProgressBar) :
        this(4, toolBar, root, fragment, progressBar)

    constructor(fragment: PasscodeDialogFragment, root: View, toolBar: SimpleToolBar, progressBar: ProgressBar) :
        this(5, toolBar, root, fragment, progressBar)

    constructor(fragment: PasscodeFragment, root: View, toolBar: SimpleToolBar, progressBar: ProgressBar) :
        this(8, toolBar, root, fragment, progressBar)

    /**
     * Kind 7: slots hold the action button, toolbar, description and the ScaledSp passed as
     * fragment.
     */
    constructor(toolBar: SimpleToolBar, fragment: ScaledSp, descriptionView: TextView, actionButton: TextView) :
        this(7, actionButton, toolBar, descriptionView, fragment)

    constructor(fragment: PasscodeFragment2, root: View, toolBar: SimpleToolBar, progressBar: ProgressBar) :
        this(9, toolBar, root, fragment, progressBar)

    /**
     * Kind 3 is the only kind whose fourth slot holds a LiveData rather than a view or fragment;
     * onChanged casts it back with an unchecked cast.
     */
    constructor(
        skuView: SkuView,
        skuOptionView: ProductSkuOptionView,
        regularOrderTimesLayout: RegularOrderTimesLayout,
        optionWrappers: MediatorLiveData<List<ProductSkuOptionWrapper>>
    ) : this(3, skuOptionView, regularOrderTimesLayout, skuView, optionWrappers)

    /**
     * The value is cast per kind, so an emission of the wrong type throws ClassCastException. In
     * kinds 1, 4, 5, 8 and 9 a null value also throws, because the cast target is non-null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val tvInvitationCode = third as TextView
                val btnShare = first as TextView
                val mainLayout = second as View
                val fragment = fourth as InviteCodeFragment
                // A null code is accepted: the TextView is cleared and the listener is still built
                // with null.
                val invitationCode = value as String?
                tvInvitationCode.text = invitationCode
                // A new ShareClickListener replaces the previous one on every emission, so the
                // button always carries the latest emitted code.
                btnShare.setOnClickListener(
                    ShareClickListener(
                        mainLayout,
                        invitationCode,
                        fragment
                    )
                )
            }

            1 -> {
                val tvTitle = third as TextView
                val tvMissionText = first as TextView
                val fragment = fourth as InviteCodeFragment
                val tvReward = second as TextView
                // Smart-casts value so that data below is typed; a null emission throws here.
                value as RelatedCategoryItem
                val data = value
                tvTitle.text = data.title

                tvMissionText.text = fragment.getString(
                    StringRes2.invite_code_invite_mission,
                    try {
                        // Null or empty mission text yields an empty argument. Otherwise each
                        // currency amount such as "RM 12.50" or "NT$1,200" (a prefix, an optional
                        // space, then digits, commas and dots ending in a digit) is passed through
                        // PriceReplacement.transform. Any exception prints its stack trace and
                        // falls back to an empty string.
                        data.missionText?.takeIf { it.isNotEmpty() }
                            ?.let { Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(it, PriceReplacement.transform) }.orEmpty()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        ""
                    }
                )

                // One row is inflated per rule with attachToRoot false and then added explicitly.
                // The container is not cleared, so each emission appends its rows after any
                // already there.
                data.rules.forEach { ruleText ->
                    fragment.ruleListContainer.let {
                        val v = LayoutInflaterProvider.from(it.context)
                            .inflate(LayoutResources.invite_code_rule_list_item, it, false)
                        val tvInviteRule = v.findViewById<TextView>(IdRes2.invite_code_rule_list_text)
                        tvInviteRule.text = try {
                            // Same currency rewrite as the mission text; a null or empty rule
                            // yields an empty row rather than being skipped.
                            ruleText?.takeIf { it.isNotEmpty() }
                                ?.let { Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(it, PriceReplacement.transform) }.orEmpty()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            ""
                        }
                        it.addView(v)
                    }
                }

                // Reward text follows the same null, empty and exception rules as the mission
                // text.
                tvReward.text = fragment.getString(
                    StringRes2.invite_code_invite_reward,
                    try {
                        data.rewardText?.takeIf { it.isNotEmpty() }
                            ?.let { Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(it, PriceReplacement.transform) }.orEmpty()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        ""
                    }
                )

                // Reward rows reuse the rule row layout and id, and are appended to
                // rewardListContainer the same way, without clearing it.
                data.rewards.forEach { rewardText ->
                    fragment.rewardListContainer.let {
                        val v = LayoutInflaterProvider.from(it.context)
                            .inflate(LayoutResources.invite_code_rule_list_item, it, false)
                        val tvInviteRule = v.findViewById<TextView>(IdRes2.invite_code_rule_list_text)
                        tvInviteRule.text = try {
                            rewardText?.takeIf { it.isNotEmpty() }
                                ?.let { Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(it, PriceReplacement.transform) }.orEmpty()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            ""
                        }
                        it.addView(v)
                    }
                }
            }

            2 -> {
                val actionButton = first as Button
                val outer = second as SkuView
                val tvSoldOut = third as TextView
                val quantityLayout = fourth as QtyLayout
                // A null StockInfo is treated as NotSoldOut, so the add-to-cart state is the
                // default. Any status other than the three handled below leaves the views
                // unchanged.
                val data = value as StockInfo?

                when (data?.status ?: StockStatus.NotSoldOut) {
                    // Sold out: the primary-styled button offers a back-in-stock alert, the
                    // sold-out label shows and the quantity picker is hidden.
                    StockStatus.SoldOut -> {
                        ThemeManager.instance().applyPrimaryStyle(actionButton)
                        actionButton.text = outer.resources.getString(StringRes2.btn_back_in_stock_alert)
                        tvSoldOut.visibility = View.VISIBLE
                        quantityLayout.visibility = View.GONE
                    }
                    // Already subscribed: the button switches to the secondary style and offers to
                    // cancel the alert; the label and picker are set as in SoldOut.
                    StockStatus.Subscribed -> {
                        ThemeManager.instance().applySecondaryStyle(actionButton)
                        actionButton.text = outer.resources.getString(StringRes2.btn_cancel_back_in_stock_alert)
                        tvSoldOut.visibility = View.VISIBLE
                        quantityLayout.visibility = View.GONE
                    }
                    StockStatus.NotSoldOut -> {
                        ThemeManager.instance().applyPrimaryStyle(actionButton)
                        // PROMOTE_ADD_TO_BASKET and CHECKOUT have their own labels. Any other
                        // action, including one from null data, shows add-to-cart.
                        actionButton.text = when (data?.skuAction) {
                            SkuAction.PROMOTE_ADD_TO_BASKET -> outer.resources.getString(StringRes2.btn_label_sku_add_to_promote_detail_basket)
                            SkuAction.CHECKOUT -> outer.resources.getString(StringRes2.btn_label_sku_checkout)
                            else -> outer.resources.getString(StringRes2.btn_label_sku_addtocart)
                        }
                        tvSoldOut.visibility = View.GONE
                        quantityLayout.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }
            }

            3 -> {
                // The SkuView supplies the view lifecycle scope for the launched binder and is
                // also passed into the binder.
                val fragment = third as SkuView
                val skuOptionView = first as ProductSkuOptionView
                val regularOrderOptionsView = second as RegularOrderTimesLayout
                @Suppress("UNCHECKED_CAST")
                val regularOrderOptionWrappers = fourth as MediatorLiveData<List<ProductSkuOptionWrapper>>
                val data = value as RegularOrderOptions?
                val lifecycleScope = viewLifecycleOwner(fragment)
                // The binder is launched on every emission, including a null one, with data passed
                // through unchanged.
                launch(
                    lifecycleScope,
                    SkuOptionsBinder(
                        data,
                        skuOptionView,
                        fragment,
                        regularOrderOptionsView
                    )
                )
                // Option wrappers are forwarded only when both data and its items are non-null;
                // otherwise the LiveData keeps its previous list.
                if (data != null) {
                    val items: List<ProductSkuOptionWrapper>? = data.items
                    if (items != null) {
                        // postValue delivers on the main thread later; if several values are
                        // posted before it runs, only the last is dispatched.
                        regularOrderOptionWrappers.postValue(items)
                    }
                }
            }

            4 -> {
                val fragment = third as BiometricSetupFragment
                val root = second as View
                val toolBar = first as SimpleToolBar
                val progressBar = fourth as ProgressBar
                // Non-null cast: a null state throws before anything is recoloured.
                val state = value as VerifyDescriptionState

                // The colour reaches the view model first. If parseColor below rejects
                // primaryColor, the model already holds the new colour while no view has changed.
                fragment.passCodeViewModel.setColor(state.color)
                // The primary colour fills the status bar, root and toolbar; parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                val primaryColor = Color.parseColor(state.color.primaryColor)
                fragment.requireActivity().getWindow().setStatusBarColor(primaryColor)
                root.setBackground(ColorDrawable(primaryColor))
                toolBar.background = ColorDrawable(primaryColor)
                // The minor colour tints the navigation icon and spinner. It is parsed only after
                // the primary colour is applied, so a bad minor string leaves the primary colours
                // in place.
                val minorColor = Color.parseColor(state.color.minorColor)
                toolBar.setNavigationIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }

            5 -> {
                val fragment = third as PasscodeDialogFragment
                val root = second as View
                val toolBar = first as SimpleToolBar
                val progressBar = fourth as ProgressBar
                val state = value as VerifyDescriptionState

                // Same recolouring as kind 4, except the colour goes to this fragment's viewModel.
                fragment.viewModel.setColor(state.color)
                val primaryColor = Color.parseColor(state.color.primaryColor)
                fragment.requireActivity().getWindow().setStatusBarColor(primaryColor)
                root.setBackground(ColorDrawable(primaryColor))
                toolBar.background = ColorDrawable(primaryColor)
                val minorColor = Color.parseColor(state.color.minorColor)
                toolBar.setNavigationIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }

            6 -> {
                val instalmentViewTitle = third as TextView
                val tvProceed = first as TextView
                val description = second as TextView
                val fragment = fourth as InstalmentFragment
                // Nullable cast: a null state leaves the screen unchanged.
                val state = value as VerifyDescriptionState?

                if (state != null) {
                    val primaryColor = Color.parseColor(state.color.primaryColor)

                    // Tints the existing background drawables instead of replacing them. The
                    // proceed button's text and background take the primary colour, while the
                    // title text takes the minor colour.
                    DrawableCompat.setTint(instalmentViewTitle.getBackground(), primaryColor)
                    instalmentViewTitle.setTextColor(Color.parseColor(state.color.minorColor))
                    tvProceed.setTextColor(primaryColor)
                    DrawableCompat.setTint(tvProceed.getBackground(), primaryColor)

                    // walletName is substituted into the string resource with String.format.
                    description.setText(
                        String.format(
                            fragment.getString(StringResources.open_instalment_description),
                            state.walletName
                        )
                    )
                }
            }

            7 -> {
                val toolBar = second as SimpleToolBar
                val fragment = fourth as ScaledSp
                val description = third as TextView
                val actionButton = first as TextView
                // A null state leaves the screen unchanged.
                val state = value as VerifyDescriptionState?

                if (state != null) {
                    // The toolbar title and the description both take walletName through
                    // String.format on their resources.
                    toolBar.setTitle(java.lang.String.format(fragment.getString(StringResources.activate_wallet), state.walletName))

                    val primaryColor = Color.parseColor(state.color.primaryColor)
                    val minorColor = Color.parseColor(state.color.minorColor)

                    description.text =
                        java.lang.String.format(fragment.getString(StringResources.welcome_title), state.walletName)
                    DrawableCompat.setTint(actionButton.getBackground(), primaryColor)
                    actionButton.setTextColor(minorColor)
                    // The click listener is set only once a non-null state arrives, and it is
                    // replaced on each later one.
                    actionButton.setOnClickListener(ClickHandler(fragment))
                }
            }

            8 -> {
                val fragment = third as PasscodeFragment
                val root = second as View
                val toolBar = first as SimpleToolBar
                val progressBar = fourth as ProgressBar
                val state = value as VerifyDescriptionState

                // Unlike kinds 4, 5 and 9, the colour is written straight into uiState with
                // setValue, which LiveData allows only on the main thread.
                fragment.passcodeViewModel.uiState.setValue(state.color)
                val primaryColor = Color.parseColor(state.color.primaryColor)
                fragment.requireActivity().getWindow().setStatusBarColor(primaryColor)
                root.setBackground(ColorDrawable(primaryColor))
                toolBar.background = ColorDrawable(primaryColor)
                val minorColor = Color.parseColor(state.color.minorColor)
                toolBar.setNavigationIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }

            9 -> {
                val fragment = third as PasscodeFragment2
                val root = second as View
                val toolBar = first as SimpleToolBar
                val progressBar = fourth as ProgressBar
                val state = value as VerifyDescriptionState

                // Same recolouring as kind 4, with the colour passed to flowViewModel.
                fragment.flowViewModel.setColor(state.color)
                val primaryColor = Color.parseColor(state.color.primaryColor)
                fragment.requireActivity().getWindow().setStatusBarColor(primaryColor)
                root.setBackground(ColorDrawable(primaryColor))
                toolBar.background = ColorDrawable(primaryColor)
                val minorColor = Color.parseColor(state.color.minorColor)
                toolBar.setNavigationIconColor(minorColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
            }

            else -> {
                // Only kind 10 reaches here. Third is the page title, second the fragment, fourth
                // the toolbar and first the action button.
                val et = third as TextView
                val fragment = second as RestrictedFragment
                val toolBar = fourth as SimpleToolBar
                val tv = first as TextView
                // A null state leaves the screen unchanged. Both colours are parsed before any
                // view is touched, so a bad colour string changes nothing.
                val state = value as VerifyDescriptionState?

                if (state != null) {
                    val primaryColor = Color.parseColor(state.color.primaryColor)
                    val minorColor = Color.parseColor(state.color.minorColor)

                    // The page title and toolbar title both format walletName into their string
                    // resources.
                    et.setText(java.lang.String.format(fragment.getString(StringResources.restricted_page_title), state.walletName))
                    toolBar.setTitle(java.lang.String.format(fragment.getString(StringResources.restricted_toolbar_title), state.walletName))
                    toolBar.setTitleColor(minorColor)
                    toolBar.background = ColorDrawable(primaryColor)
                    fragment.requireActivity().getWindow().setStatusBarColor(primaryColor)

                    // The action button's background drawable is tinted primary and its text set
                    // to minor. Its click listener is replaced on each non-null state.
                    DrawableCompat.setTint(tv.getBackground(), primaryColor)
                    tv.setTextColor(minorColor)
                    tv.setOnClickListener(ClickHandler(fragment))
                    toolBar.setNavigationIconColor(minorColor)
                }
            }
        }
    }
}
