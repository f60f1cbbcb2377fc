/*
 * Finds the list card's favorite button by id in its root each time it is invoked, or returns
 * null.
 */
package app.category.view

import app.bootstrap.R
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListFavoriteLazy(val card: SmallListProductCardComponentView) :
    Function0<FavoriteButton?> {
    override fun invoke(): FavoriteButton? {
        return card.root.findViewById(R.id.product_card_fav_button)
    }
}
