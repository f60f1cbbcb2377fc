/*
 * Displays a five-star rating row. Construction inflates the layout and collects its five icon
 * views in order. Setting level switches each star's icon text between full and empty.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.views.custom.IconTextView
import resources.R

class ProductReviewStarLevelView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) :
    ConstraintLayout(context, attributeSet) {

    /**
     * A star is full when its 1-based position is at most the value. For example, level 3 gives
     * three full stars and two empty ones, a level of 0 or less leaves all empty, and one above 5
     * fills all.
     */
    var level: Int = 0
        set(value) {
            field = value

            stars.forEachIndexed { index, star ->
                val level = index + 1
                star.text = when {
                    level <= value -> {
                        context.getString(R.string.icon_star_level_full)
                    }
                    else -> {
                        context.getString(R.string.icon_star_level_empty)
                    }
                }
            }
        }

    private val stars: List<IconTextView>

    init {
        View.inflate(context, R.layout.star_level_view, this)

        stars = listOf<IconTextView>(
            findViewById(R.id.star_level_view1),
            findViewById(R.id.star_level_view2),
            findViewById(R.id.star_level_view3),
            findViewById(R.id.star_level_view4),
            findViewById(R.id.star_level_view5)
        )
    }
}
