/*
 * Grid-styled product card that inflates its own layout and fills it from a ProductCardInfo in
 * setup. Observation work goes to an observer built by the constructor's factory, which is handed
 * this view. observe, removeObservers and stop all forward to that observer, while start hands off
 * to startCard. Each setup call sets every visibility explicitly, so a reused card keeps nothing
 * from an earlier product.
 */
package com.torlanix.productcard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cardinfo.ProductCardInfo
import cardobserver.GridObserverFactory
import cardobserver.ProductCardObserver
import cardview.LifecycleBinder
import cardview.startCard
import clicklistener.ClickListener
import com.torlanix.productcard.view.component.ProductCardFavButton
import com.torlanix.productcard.view.component.image.ProductCardImageView
import kotlin.jvm.JvmOverloads
import lifecycleaware.LifecycleAwareComponent
import pricing.PriceBinder as PriceTextBinder
import res.R
import util.bindView

/**
 * JvmOverloads emits the Java constructors that XML inflation needs, including (Context,
 * AttributeSet).
 */
class ProductCardGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    observerFactory: (ProductCardGridView) -> ProductCardObserver = GridObserverFactory
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCardObserver, LifecycleBinder, LifecycleAwareComponent {

    private val imageView: ProductCardImageView by bindView(R.id.product_card_image)
    private val nameText: TextView by bindView(R.id.product_card_title)
    private val priceText1: TextView by bindView(R.id.product_card_price1)
    private val priceText2: TextView by bindView(R.id.product_card_price2)
    override val favoriteButton: ProductCardFavButton by bindView(R.id.product_card_fav_button)
    override val addShoppingCartButton: TextView by bindView(R.id.product_card_add_to_shopping_cart)
    /**
     * This is initialized before the init block runs, so the factory receives this view before its
     * layout has been inflated.
     */
    private val observer = observerFactory(this)

    init {
        inflate(context, R.layout.product_card_v2_grid, this)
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

    /** Shows the product at [elementId] in the card view model's list and follows its actions. */
    override fun start(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, elementId: Int) =
        startCard(viewModelStoreOwner, lifecycleOwner, elementId)

    /**
     * Stopping only drops the observers; the views keep showing the last bound product.
     */
    override fun stop() = removeObservers()

    override fun setup(info: ProductCardInfo) {
        nameText.text = info.title
        PriceTextBinder(priceText1, priceText2, info.price).bind()
        imageView.setup(info.image)
        // A new listener is set on each setup, replacing any earlier one, and it is given this
        // card rather than the image view.
        imageView.setOnClickListener(ClickListener(this))
        info.favorite.run favorite@{
            if (this.isVisible) {
                favoriteButton.run {
                    visibility = VISIBLE
                    // The checked state is applied without animation, so binding a card does not
                    // play a toggle animation.
                    setCheckWithoutAnimation(this@favorite.isChecked)
                }
            } else {
                favoriteButton.visibility = GONE
            }
        }
        addShoppingCartButton.visibility = if (info.showAddToCart) VISIBLE else GONE
    }
}
