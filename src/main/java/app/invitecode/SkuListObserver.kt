/*
 * One LiveData observer class serves four screens. Each public constructor stores its objects in
 * first, second and third and pairs them with a fixed kind: 0 wallet theme, 1 invite-code buttons,
 * 2 add-to-cart progress, 3 option groups. onChanged switches on kind, casts the slots back to the
 * types that constructor took, and applies the emitted value. The private constructor keeps each
 * kind tied to its slot types, which the casts rely on.
 */
package app.invitecode

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garravio.sdk.wallet.ManageWalletFragment
import com.garravio.sdk.wallet.VerifyDescriptionState
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import skuoption.SkuOptionGroup
import skuview.SkuView

/**
 * Observer shared by several screens; [kind] selects which screen's views follow the value.
 */
class SkuListObserver private constructor(
    val kind: Int,
    val first: Any,
    val second: Any,
    val third: Any
) : Observer<Any?> {

    /** Wallet theme: the manage screen's toolbar and progress bar take its colours. */
    constructor(fragment: ManageWalletFragment, toolBar: SimpleToolBar, progressBar: ProgressBar) :
        this(0, fragment, toolBar, progressBar)

    /** Whether the invite code can be shared: both buttons follow it. */
    constructor(fragment: InviteCodeFragment, inviteButton: TextView, copyButton: TextView) :
        this(1, fragment, inviteButton, copyButton)

    /** Add-to-cart busy flag: the progress shows in place of the SKU properties. */
    constructor(skuView: SkuView, progress: ProgressBar, container: LinearLayout) :
        this(2, skuView, progress, container)

    /** Option groups: one option view per group, rebuilt on each list. */
    constructor(skuView: SkuView, optionViews: MutableList<ProductSkuOptionView>, container: LinearLayout) :
        this(3, skuView, optionViews, container)

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val toolBar = second as SimpleToolBar
                val progressBar = third as ProgressBar
                // A null state returns before any view changes, so the previous colours stay.
                val state = value as VerifyDescriptionState? ?: return
                // Color.parseColor throws IllegalArgumentException on an unparseable colour
                // string, before the toolbar is touched.
                val primaryColor = Color.parseColor(state.color.primaryColor)
                val minorColor = Color.parseColor(state.color.minorColor)
                toolBar.setTitle(state.walletName)
                toolBar.background = ColorDrawable(primaryColor)
                toolBar.setTitleColor(minorColor)
                toolBar.setNavigationIconColor(minorColor)
                // The spinner takes the primary colour, the same colour as the toolbar background.
                progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
            }
            1 -> {
                // Only an emitted true enables the buttons; false or null disables both.
                val enabled = value == true
                (second as TextView).isEnabled = enabled
                (third as TextView).isEnabled = enabled
            }
            2 -> {
                val progress = second as ProgressBar
                val container = third as LinearLayout
                val loading = value == true
                progress.visibility = if (loading) View.VISIBLE else View.GONE
                // INVISIBLE rather than GONE keeps the properties' space in the layout while the
                // progress shows.
                container.visibility = if (loading) View.INVISIBLE else View.VISIBLE
            }
            else -> {
                val skuView = first as SkuView
                @Suppress("UNCHECKED_CAST")
                val optionViews = second as MutableList<ProductSkuOptionView>
                val container = third as LinearLayout
                @Suppress("UNCHECKED_CAST")
                val groups = value as List<SkuOptionGroup>? ?: emptyList()
                // Clearing both the container and the caller's list keeps them in step: after each
                // emission the list holds exactly the views on screen, in group order.
                container.removeAllViews()
                optionViews.clear()
                groups.forEachIndexed { index, group ->
                    val optionView = ProductSkuOptionView(skuView.context)
                    optionView.setTitle(group.title)
                    // Each option view gets its own LiveData holding its group's options, observed
                    // with the SKU view's lifecycle owner.
                    optionView.setOptions(skuView.lifecycleOwner, MutableLiveData(group.options))
                    // index is the group's position in this emission's list; for example, a click
                    // in the third group calls selectOption(2, option).
                    optionView.setOnOptionClick { skuView.viewModel.selectOption(index, it) }
                    container.addView(optionView)
                    optionViews.add(optionView)
                }
            }
        }
    }
}
