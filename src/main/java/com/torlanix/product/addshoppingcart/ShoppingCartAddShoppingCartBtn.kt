/*
 * Wraps an add-to-cart button in a horizontal layout and changes its look and behavior by sale
 * page status. The init block inflates the layout into this view. It then configures the inner
 * button through a lazily found reference, so setMode, the result listener and the default
 * background are in place before any caller runs. Callers then call setSalePage. For closed or
 * unlisted pages it notifies onCloseListener, for not-started or sold-out pages it disables the
 * button, and for normal sales it hands the sale page and order to the button. Add results are
 * forwarded to onAddShoppingCartListener.
 */
package com.torlanix.product.addshoppingcart

import android.app.ProgressDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.R
import analytics.tracking.ShoppingCartProductPageBottom
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.ui.AddShoppingCartButton
import status.SalePageStatus
import theme.ThemeManager
import app.ui.tradesorder.ViewUtils
import utils.ButtonBackgrounds
import widgets.PromotionDiscountBinding

class ShoppingCartAddShoppingCartBtn @JvmOverloads
constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    // The lookup runs on the first access of mAddShoppingCartBtn. In init that access comes after
    // the inflate call, so the button setup lines must stay below the inflate.
    private val addShoppingCartBtnLazy = lazy { findViewById<AddShoppingCartButton>(R.id.addshoppingcat_btn) }

    private val mAddShoppingCartBtn by addShoppingCartBtnLazy

    fun interface OnAddShoppingCartListener {
        fun onAddShoppingCart()
    }

    fun interface OnCloseListener {
        fun onClose()
    }

    var onAddShoppingCartListener: OnAddShoppingCartListener? = null

    var progressDialog = ProgressDialog(getContext())
    lateinit var inflatedView: View

    init {
        inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_addshopingcart_btn, this, true)
        mAddShoppingCartBtn.setMode(ShoppingCartProductPageBottom())
        mAddShoppingCartBtn.setonAddShoppingCartListener(object : AddShoppingCartButton.AddShoppingCartListener() {
            // Fires the outer listener for every result, whatever ReturnCode is passed, including
            // null.
            override fun onResult(status: ReturnCode?) {
                onAddShoppingCartListener?.onAddShoppingCart()
            }
        })
        ViewCompat.setBackground(mAddShoppingCartBtn, ViewUtils.createButtonBackground())
    }

    fun setSalePage(salePage: SalePageWrapper, order: SalePageRegularOrder?, onCloseListener: OnCloseListener?) {
        when (SalePageStatus.valueOf(salePage.statusDef)) {
            // Only the callback runs here, and the button keeps whatever state it had before.
            SalePageStatus.IsClosed, SalePageStatus.UnListing -> {
                onCloseListener?.onClose()
            }
            SalePageStatus.NoStart -> {
                this.isEnabled = false
                this.setOnClickListener { }
                mAddShoppingCartBtn.isEnabled = false
                // Disabled states replace the background set in init, while the Normal branch
                // restyles the button through ThemeManager instead.
                ViewCompat.setBackground(mAddShoppingCartBtn, ButtonBackgrounds.createDisabled())
                mAddShoppingCartBtn.setText(R.string.btn_label_selling_not_start)
                mAddShoppingCartBtn.setTextColor(DISABLE_GRAY)
            }
            SalePageStatus.SoldOut -> {
                this.isEnabled = false
                this.setOnClickListener(null)
                mAddShoppingCartBtn.isEnabled = false
                ViewCompat.setBackground(mAddShoppingCartBtn, ButtonBackgrounds.createDisabled())
                PromotionDiscountBinding.setSoldOut(mAddShoppingCartBtn)
            }
            SalePageStatus.Normal -> {
                this.isEnabled = true
                this.setOnClickListener(null)
                mAddShoppingCartBtn.isEnabled = true
                // The sale page and the possibly null order are handed to the button only in this
                // branch, so the button receives them only for normal sales.
                mAddShoppingCartBtn.setSalePageWrapper(salePage)
                mAddShoppingCartBtn.setSalePageRegularOrder(order)
                mAddShoppingCartBtn.setText(R.string.btn_label_addtocart)
                ThemeManager.getInstance().setPrimaryButtonStyle(mAddShoppingCartBtn)
            }
            else -> Unit
        }
    }

    companion object {
        private const val DISABLE_GRAY = -0x666667
    }
}
