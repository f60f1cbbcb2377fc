package cardobserver

import com.torlanix.productcard.view.ProductCardGridView

/** The observer of a grid product card. */
object GridObserverFactory : (ProductCardGridView) -> ProductCardObserver {
    override fun invoke(card: ProductCardGridView): ProductCardObserver =
        CardButtonsObserver(card.context, { card.favoriteButton }, { card.addShoppingCartButton })
}
