/*
 * Finds the list card's suggested-price text view by id in its root each time it is invoked, or
 * returns null.
 */
package app.category.view

import android.widget.TextView
import app.bootstrap.R
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListSuggestPriceLazy(val card: SmallListProductCardComponentView) :
    Function0<TextView?> {
    override fun invoke(): TextView? {
        return card.root.findViewById(R.id.product_card_suggest_price)
    }
}
