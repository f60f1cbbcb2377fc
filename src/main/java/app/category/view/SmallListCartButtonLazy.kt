/*
 * Finds the list card's add-to-cart view by id in its root on each invocation, or returns null.
 */
package app.category.view

import android.view.View
import app.bootstrap.R
import com.torlanix.category.ui.SmallListProductCardComponentView

class SmallListCartButtonLazy(val card: SmallListProductCardComponentView) :
    Function0<View?> {
    override fun invoke(): View? {
        return card.root.findViewById(R.id.product_card_add_to_shopping_cart)
    }
}
