/*
 * List-styled product card that inflates its own layout in init and fills it from a
 * ProductCardInfo in setup. Observing and removing observers are forwarded to an observer built by
 * the constructor's factory, which receives this view. setup sets each visibility in both
 * branches, so a reused card never keeps a hidden or shown state from an earlier product.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cardinfo.ProductCardInfo
import cardobserver.ListObserverFactory
import cardobserver.ProductCardObserver
import cardview.LifecycleBinder
import clicklistener.ClickListener
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import kotlin.jvm.JvmOverloads
import pricing.PriceBinder as PriceTextBinder
import res.R
import util.bindView

/**
 * JvmOverloads emits the Java constructors that XML inflation needs, including (Context,
 * AttributeSet).
 */
class ProductCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (ProductCardListView) -> ProductCardObserver = ListObserverFactory,
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardObserver, LifecycleBinder {

    private val imageView: ProductCardImageView by bindView(R.id.product_card_image)
    private val nameText: TextView by bindView(R.id.product_card_title)
    private val price1Text: TextView by bindView(R.id.product_card_price1)
    private val price2Text: TextView by bindView(R.id.product_card_price2)
    override val favoriteButton: ProductCardFavButton by bindView(R.id.product_card_fav_button)
    override val addShoppingCartButton: TextView by bindView(R.id.product_card_add_to_shopping_cart)
    /**
     * This is built before init inflates the layout, so the factory gets this view while it still
     * has no children.
     */
    private val observer = observerFactory(this)

    init {
        inflate(context, R.layout.product_card_v2_list, this)
        setBackgroundColor(context.getColor(R.color.cms_color_white))
    }

    override fun removeObservers() {
        observer.removeObservers()
    }

    override fun observe(
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
        observeLifecycleEvent: Int
    ) {
        observer.observe(viewModelStoreOwner, lifecycleOwner, observeLifecycleEvent)
    }

    override fun setup(info: ProductCardInfo) {
        nameText.text = info.title
        PriceTextBinder(price1Text, price2Text, info.price).bind()
        imageView.setup(info.image)
        // A new listener is set on every setup, replacing the listener from any earlier binding.
        imageView.setOnClickListener(ClickListener(this))
        info.favorite.run favorite@{
            if (this.isVisible) {
                favoriteButton.run {
                    visibility = VISIBLE
                    // The saved checked state is applied without animation, so binding does not
                    // look like a user toggle.
                    setCheckWithoutAnimation(this@favorite.isChecked)
                }
            } else {
                favoriteButton.visibility = GONE
            }
        }
        addShoppingCartButton.visibility = if (info.showAddToCart) VISIBLE else GONE
    }
}
