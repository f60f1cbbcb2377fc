/*
 * Renders one related category as a clickable row. The layout is inflated into this view at
 * construction, and the title view is bound through bindView. bindCategory sets the title and
 * installs a click listener that holds the callback, the category and this view.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.bindView
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import listeners.RelatedCategoryItemClickListener
import resources.R

class RelatedCategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultStyleValue
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val contentView: View = inflater.inflate(
        R.layout.item_related_category,
        this,
        true
    )

    private val title: TextView by contentView.bindView(
        R.id.related_category_item_title
    )

    fun bindCategory(
        category: RelatedCategory,
        onItemClick: () -> Unit
    ) {
        title.text = category.title
        // Setting a new listener replaces any earlier one, so a rebound view does not keep its old
        // callback.
        setOnClickListener(RelatedCategoryItemClickListener(onItemClick, category, this))
    }

    companion object {
        const val defaultStyleValue = 0
    }
}
