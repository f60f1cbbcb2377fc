/*
 * Shows one back-in-stock item as a ConstraintLayout that inflates its own layout and passes
 * behaviour to a presenter from an injectable factory. setup fills the title, prices, image,
 * favourite and cart visibility from card data. bindViewModel ties the presenter and a shared view
 * model to a lifecycle and routes this card's extra info to bindExtraInfo. dispose releases both.
 */
package productcard.backinstock

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.bootstrap.ColorResources
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import cardmodel.PriceInfo
import cardmodel.PriceStyle
import cardmodel.ProductCardInfo
import cardobserver.ProductCardObserver
import cardpresenter.BackInStockPresenter
import cardpresenter.ProductCardContract
import clicklisteners.ClickHandler
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import groupedlivedata.ObserverRegistry
import pricing.PriceBinder
import viewfinder.ViewFinder

/**
 * ProductCardView.
 */
class BackInStockProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,

    // Injection
    productCardObserverFactory: (BackInStockProductCardView) -> ProductCardObserver = { BackInStockPresenter(it.context, it) }
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardObserver, ProductCardContract {
    // Public through ProductCardContract; setup sets the cart button's visibility, and
    // bindExtraInfo sets its text colour and enabled state.
    override val favoriteButton: ProductCardFavButton by ViewFinder.bindView(this, IdRes2.product_card_fav_button)
    override val addShoppingCartButton: TextView by ViewFinder.bindView(this, IdRes2.product_card_add_to_shopping_cart)

    // Holds the extraInfo observation made in bindViewModel so that dispose can remove it.
    private val disposables = ObserverRegistry()

    private val imageView: ProductCardImageView by ViewFinder.bindView(this, IdRes2.product_card_image)

    private val nameText: TextView by ViewFinder.bindView(this, IdRes2.product_card_title)
    private val price1Text: TextView by ViewFinder.bindView(this, IdRes2.product_card_price1)
    private val price2Text: TextView by ViewFinder.bindView(this, IdRes2.product_card_price2)
    private val subscribedDate: TextView by ViewFinder.bindView(this, IdRes2.product_card_subscribed_date)
    private val skuName: TextView by ViewFinder.bindView(this, IdRes2.product_card_sku_name)
    // Unlike the other child views, this one is public.
    val deleteIcon: TextView by ViewFinder.bindView(this, IdRes2.product_card_delete_icon)

    // Properties and init blocks run in declaration order, so the factory is called with this view
    // before the layout below is inflated.
    private val presenter = productCardObserverFactory(this)

    init {
        // Attaches the layout to this view, and the id-bound children come from that layout.
        inflate(context, LayoutResources.product_card_back_in_stock_list, this)
        setBackgroundColor(context.getColor(ColorResources.cms_color_white))
    }

    // The presenter is released first, then this view's extra-info observations are dropped.
    override fun dispose() {
        presenter.dispose()
        disposables.removeAll()
    }

    // ViewModelProvider returns the store owner's existing BackInStockViewModel if there is one,
    // so cards under one owner share it and the factory builds only the first; the card's id picks
    // which grouped value this card follows.
    override fun bindViewModel(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, productCardEid: Int) {
        presenter.bindViewModel(viewModelStoreOwner, lifecycleOwner, productCardEid)
        val viewModel = ViewModelProvider(viewModelStoreOwner, BackInStockViewModelFactory())
            .get(BackInStockViewModel::class.java)
        with(disposables) { viewModel.extraInfo.observe(lifecycleOwner, productCardEid) {
            bindExtraInfo(this@BackInStockProductCardView, it)
        } }
    }

    override fun setup(info: ProductCardInfo) {
        nameText.text = info.title
        // Main price, sub price and layout come from the card data, but the style is always
        // PriceStyle.Normal.
        PriceBinder(price1Text, price2Text, info.price.let {
            PriceInfo(it.mainPrice, it.subPrice, it.priceLayout, PriceStyle.Normal)
        }).bind()
        imageView.setup(info.image)
        imageView.setOnClickListener(ClickHandler(this))

        // A hidden favourite takes no space; a shown one gets its checked state without animation.
        info.favInfo.let {
            if (it.shown) {
                favoriteButton.visibility = View.VISIBLE
                favoriteButton.setCheckWithoutAnimation(it.checked)
            } else {
                favoriteButton.visibility = View.GONE
            }
        }

        addShoppingCartButton.visibility = when (info.cartVisible) {
            true -> VISIBLE
            false -> GONE
        }
    }

    companion object {
        /** Shows the card's SKU name, subscribed date and cart state; null leaves the card as it is. */
        @JvmStatic
        fun bindExtraInfo(view: BackInStockProductCardView, info: BackInStockProductCardViewExtraInfo?) {
            if (info == null) return
            view.subscribedDate.text = info.subscribedDate
            view.skuName.text = info.skuName

            if (info.addShoppingCartEnable) {
                view.addShoppingCartButton.setTextColor(view.context.getColor(ColorResources.cms_color_black))
                view.addShoppingCartButton.isEnabled = true
            } else {
                // This is a fixed colour literal rather than a resource, and a disabled view does
                // not perform clicks.
                view.addShoppingCartButton.setTextColor(Color.parseColor("#D8D8D8"))
                view.addShoppingCartButton.isEnabled = false
            }
        }
    }
}
