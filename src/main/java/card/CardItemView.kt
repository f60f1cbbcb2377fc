/*
 * Builds a vertical card from two TextViews added in code, title above description. setup fills
 * both from a CardItemData.
 */
package card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import carddata.CardItemData

/** One card: its title, with the description under it when there is one. */
class CardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val descriptionView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(descriptionView)
    }

    fun setup(data: CardItemData) {
        titleView.text = data.title
        descriptionView.text = data.description
        // GONE rather than INVISIBLE, so a null or empty description leaves no gap under the
        // title.
        descriptionView.visibility = if (data.description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
