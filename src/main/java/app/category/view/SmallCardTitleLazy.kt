/*
 * Finds the small card's title text view by id in its root on each invocation, or returns null.
 */
package app.category.view

import android.widget.TextView
import app.bootstrap.R
import com.torlanix.category.ui.SmallProductCardComponentView

class SmallCardTitleLazy(val card: SmallProductCardComponentView) : Function0<TextView?> {
    override fun invoke(): TextView? {
        return card.root.findViewById(R.id.product_card_title)
    }
}
