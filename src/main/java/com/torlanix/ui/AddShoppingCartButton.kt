/*
 * Implements a button that acts as the AddShoppingCartView for an AddShoppingCartPresenter it
 * builds itself, passing this button as the view. Click handling goes to a
 * ShoppingCartButtonClickListener built with the button and 1000L. The view overrides show toasts,
 * send analytics, open login or a SKU bottom sheet, and pass outcomes to the optional listener.
 * Callers configure the presenter and its repository through the setters before a click. A
 * lifecycle owner set here decides whether pending disposables are cleared when the button
 * detaches.
 */
package com.torlanix.ui

import product.sku.AddToCartType as AddToCartMode
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.sku.ProductSKUDialogFragment
import analytics.tracking.AddToCartOnly
import analytics.tracking.HomeSectionItem
import analytics.tracking.ShoppingCartButtonClickListener
import navigation.ActivityFinisher
import shoppingcart.AddShoppingCartPresenter
import shoppingcart.AddShoppingCartView
import shoppingcart.ReminderState
import util.ToastUtils
import analytics.AnalyticsTracker
import app.navigation2.AppInfo

class AddShoppingCartButton : AppCompatButton, AddShoppingCartView {

    /**
     * Created once in the constructor. Every setX method below writes into this presenter or its
     * repository rather than into the button.
     */
    @JvmField
    var presenter: AddShoppingCartPresenter
    /**
     * Public field. It is the same one setonAddShoppingCartListener assigns. When it is null,
     * every notify and dismiss callback is a no-op.
     */
    @JvmField
    var listener: AddShoppingCartListener? = null

    /**
     * This is the only constructor, so the button is always created with an attribute set, which
     * may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isAllCaps = false
        presenter = AddShoppingCartPresenter(
            AddToCartOnly(),
            this,
            ReminderState())
        setOnClickListener(ShoppingCartButtonClickListener(this, 1000L))
    }

    /**
     * A resource id is resolved to text and shown through AppInfo. A ready string in showMessage
     * goes through ToastUtils instead.
     */
    override fun showMessageResId(resId: Int) {
        AppInfo.showToast(context, context.getString(resId))
    }

    override fun showMessage(message: String) {
        ToastUtils.showToast(context, message)
    }

    /**
     * All three arguments are string resource ids, resolved to text before sending. An invalid id
     * throws from getString.
     */
    override fun trackEvent(category: Int, action: Int, label: Int) {
        val tracker = AnalyticsTracker.getInstance()
        tracker.sendEvent(
            context.getString(category),
            context.getString(action),
            context.getString(label))
    }

    /**
     * Unlike trackEvent, label here is sent as its decimal text (for example 3 becomes "3"), not
     * looked up as a resource.
     */
    override fun trackAction(action: HomeSectionItem, label: Int) {
        val tracker = AnalyticsTracker.getInstance()
        tracker.sendEvent(
            action.getDescription(context),
            action.getTitle(context),
            label.toString()
        )
    }

    override fun showLogin() {
        ActivityFinisher.navigateToLogin(context)
    }

    override fun showSkuDialog(salePageWrapper: SalePageWrapper, mode: HomeSectionItem,
        salePageRegularOrder: SalePageRegularOrder?) {

        val fragment: NyBottomSheetDialogFragment =
            ProductSKUDialogFragment.newInstance(salePageWrapper, salePageRegularOrder, mode, null)
        try {
            // onCancel always fires first on dismiss. After it comes either onResult, with a
            // ReturnCode built here, or onDismiss, never both.
            fragment.setOnDismissCallback {
                notifyCancel()
                // The sheet's add is the result that closes the progress the cancel opened; without
                // an add the listener hears the dismiss.
                if ((fragment as ProductSKUDialogFragment).addToCartSucceeded) notifyResult(ReturnCode().apply { ReturnCode = "API5101" })
                else listener?.onDismiss()
            }
            // If no AppCompatActivity is found behind the context, the cast throws and is swallowed.
            // No dialog appears, and this path calls neither onResult nor onCancel.
            fragment.show((unwrapActivity(context) as AppCompatActivity).supportFragmentManager, "TagSKU")
        } catch (e: ClassCastException) {
            // ignore
        }
    }

    /**
     * Walks the baseContext chain until it finds an AppCompatActivity or a context that is not a
     * wrapper. It returns the last context reached, which need not be an activity.
     */
    private fun unwrapActivity(context: Context): Context {
        var current = context
        while (current !is AppCompatActivity && current is ContextWrapper) {
            val base = current.baseContext ?: break
            current = base
        }
        return current
    }

    override fun notifyResult(status: ReturnCode) {
        // Copying to a local reads the field once, so the null check and the call see the same
        // listener.
        val listener = this.listener
        listener?.onResult(status)
    }

    override fun notifyCancel() {
        val listener = this.listener
        listener?.onCancel()
    }

    /**
     * The click event is sent before the mode check, so every mode, BuyNow included, records
     * sendAddToCartClick. Only non-BuyNow modes go on to the two purchase events.
     */
    override fun trackAddToCart(salePageWrapper: SalePageWrapper, mode: HomeSectionItem) {
        val tracker = AnalyticsTracker.getInstance()
        tracker.sendAddToCartClick(salePageWrapper.salePageId, salePageWrapper
            .title)
        // Only the first SKU's id is reported. An empty skuPropertySetList throws here.
        val sku = salePageWrapper.skuPropertySetList[0]
        val addToCartModeText: String? = when (mode.trackingInfo) {
            AddToCartMode.WishListAddToCart -> context.getString(R.string.fa_wish_list)
            AddToCartMode.PromotionDetail -> context.getString(R.string.fa_promotion_detail)
            // For BuyNow, returning here skips logAddToCart and sendEcommerceAddToCart.
            AddToCartMode.BuyNow -> return
            else -> context.getString(R.string.fa_sale_page)
        }
        val salePageListPathString = AnalyticsTracker.getInstance()
            .getSalePageListPath()
        // Quantity is fixed at 1 here, and as 1L below.
        AnalyticsTracker.getInstance().logAddToCart(
            context,
            salePageWrapper.price.toDouble(),
            salePageWrapper.getShopCategoryId(),
            salePageWrapper.salePageId,
            salePageWrapper.title,
            1,
            salePageListPathString)

        AnalyticsTracker.getInstance().sendEcommerceAddToCart(
            1.toLong(),
            salePageWrapper.salePageId.toString(),
            salePageWrapper.title,
            salePageWrapper.price.toDouble(),
            sku.SaleProductSKUId.toString(),
            "",
            addToCartModeText,
            salePageWrapper.shopCategoryText,
            if (salePageWrapper.mainImageList.isEmpty())
                ""
            else
                salePageWrapper.mainImageList[0].PicUrl,
            salePageListPathString
        )
    }

    /**
     * Assigns the same field as the public listener property, so either route replaces the other.
     */
    fun setonAddShoppingCartListener(listener: AddShoppingCartListener?) {
        this.listener = listener
    }

    fun setSalePageId(salePageId: Int) {
        presenter.salePageId = salePageId
    }

    fun setSkuId(skuId: Int) {
        presenter.skuId = skuId
    }

    fun setMode(mode: HomeSectionItem) {
        presenter.mode = mode
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        presenter.lifecycleOwner = owner
    }

    fun setSalePageWrapper(salePageWrapper: SalePageWrapper) {
        presenter.repository.salePageWrapper = salePageWrapper
    }

    fun setSalePageRegularOrder(salePageRegularOrder: SalePageRegularOrder?) {
        presenter.repository.salePageRegularOrder = salePageRegularOrder
    }

    /**
     * Despite the name, this sets the presenter's cartActionListener of type
     * ProductBottomButton.CartActionListener, not the listener field used by notifyResult and
     * notifyCancel.
     */
    fun setAddShoppingCartListener(listener: ProductBottomButton.CartActionListener) {
        presenter.cartActionListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If no lifecycle owner was set, the left side is null, which is never RESUMED, so the
        // disposables are cleared. They are kept only while the owner is exactly RESUMED.
        if (presenter.lifecycleOwner?.lifecycle?.currentState !== Lifecycle.State.RESUMED) {
            presenter.repository.disposables.compositeDisposable.clear()
        }
    }

    /**
     * Subclasses must handle onResult. onCancel and onDismiss default to doing nothing.
     */
    abstract class AddShoppingCartListener {
        abstract fun onResult(status: ReturnCode?)
        open fun onCancel() {}
        open fun onDismiss() {}
    }

}
