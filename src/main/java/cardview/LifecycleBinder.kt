package cardview

import android.widget.TextView
import cardinfo.ProductCardInfo
import com.torlanix.productcard.view.component.ProductCardFavButton

/** A product card view with a heart and an add-to-cart button. */
interface LifecycleBinder {
    val favoriteButton: ProductCardFavButton
    val addShoppingCartButton: TextView

    fun setup(info: ProductCardInfo)
}
