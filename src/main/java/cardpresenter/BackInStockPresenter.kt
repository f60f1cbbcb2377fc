package cardpresenter

import android.content.Context
import cardobserver.CardButtonsObserver

/** Drives a back-in-stock card's heart and add-to-cart button. */
class BackInStockPresenter(context: Context, view: ProductCardContract) :
    CardButtonsObserver(context, { view.favoriteButton }, { view.addShoppingCartButton })
