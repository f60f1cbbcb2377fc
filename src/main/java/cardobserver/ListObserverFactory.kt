package cardobserver

import com.torlanix.productcard.view.ProductCardListView

/** The observer of a list product card. */
object ListObserverFactory : (ProductCardListView) -> ProductCardObserver {
    override fun invoke(card: ProductCardListView): ProductCardObserver =
        CardButtonsObserver(card.context, { card.favoriteButton }, { card.addShoppingCartButton })
}
