package cardpresenter

import android.widget.TextView
import cardmodel.ProductCardInfo
import com.torlanix.productcard.view.component.ProductCardFavButton

/** A back-in-stock product card view, as its presenter drives it. */
interface ProductCardContract {
    val favoriteButton: ProductCardFavButton
    val addShoppingCartButton: TextView

    fun setup(info: ProductCardInfo)
}
