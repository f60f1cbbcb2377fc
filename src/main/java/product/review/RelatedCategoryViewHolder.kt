/*
 * Shows a sale page's related categories as a titled list, capped at five rows with a see-more
 * control when there are more. bind clears the list, hides the row on empty data, and sends each
 * row click to trackRelatedCategoryClick with the item's salePageId.
 */
package product.review

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.bootstrap.IdRes2
import app.bootstrap.StringRes2
import app.cms.holder.SeeMoreClickListener
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.product.secondscreen.ui.RelatedCategoryItemView
import multitype.MultiTypeViewHolder
import analytics.AnalyticsTracker
import wg.RelatedCategoryItem

class RelatedCategoryViewHolder(itemView: View) : MultiTypeViewHolder<Any?>(itemView) {

    /**
     * Views are resolved lazily on first access and then reused across rebinds.
     */
    private val relatedCategoryTitle: TextView by lazy {
        itemView.findViewById(IdRes2.related_category_title)
    }
    private val relatedCategoryLinearLayout: LinearLayout by lazy {
        itemView.findViewById(IdRes2.related_category_list)
    }
    private val seeMoreRelatedCategory: View by lazy {
        itemView.findViewById(IdRes2.related_category_more)
    }
    private val seeMoreRelatedCategoryTitle: View by lazy {
        itemView.findViewById(IdRes2.related_category_more_title)
    }
    private val seeMoreRelatedCategoryArrow: View by lazy {
        itemView.findViewById(IdRes2.related_category_more_arrow)
    }

    override fun bind(data: Any?, position: Int) {
        val relatedCategoryList = data as RelatedCategoryItem?
        relatedCategoryLinearLayout.removeAllViews()

        val categories = relatedCategoryList?.categories
        // A null item, a null list or an empty list all hide the row, and GONE also takes it out
        // of layout.
        if (relatedCategoryList == null || categories.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE

        // The title gets the full category count, not the number of rows shown: eight categories
        // put 8 in the title while five rows are added.
        relatedCategoryTitle.text =
            String.format(itemView.context.getString(StringRes2.product_related_category), categories.size)

        // With 7 categories, subList(0, 5) adds the first five rows and the see-more listener
        // receives all 7.
        if (categories.size > CATEGORY_DISPLAY_SIZE) {
            addCategoryViews(categories.subList(0, CATEGORY_DISPLAY_SIZE)) { category ->
                trackRelatedCategoryClick(this, category, relatedCategoryList.salePageId)
            }
            seeMoreRelatedCategoryTitle.visibility = View.VISIBLE
            seeMoreRelatedCategoryArrow.visibility = View.VISIBLE
            seeMoreRelatedCategory.setOnClickListener(
                SeeMoreClickListener(
                    categories = categories,
                    holder = this,
                    relatedCategoryItem = relatedCategoryList
                )
            )
        } else {
            addCategoryViews(categories) { category ->
                trackRelatedCategoryClick(this, category, relatedCategoryList.salePageId)
            }
            seeMoreRelatedCategoryTitle.visibility = View.GONE
            seeMoreRelatedCategoryArrow.visibility = View.GONE
        }
    }

    fun addCategoryViews(categories: List<RelatedCategory>, onClick: (RelatedCategory) -> Unit) {
        for (category in categories) {
            // Each category gets a new view instance, which is why bind empties the layout first.
            val relatedCategoryView = RelatedCategoryItemView(itemView.context)
            relatedCategoryView.bindCategory(category) {
                onClick(category)
            }
            relatedCategoryLinearLayout.addView(relatedCategoryView)
        }
    }

    companion object {
        private const val CATEGORY_DISPLAY_SIZE = 5

        fun trackRelatedCategoryClick(
            holder: RelatedCategoryViewHolder,
            category: RelatedCategory,
            salePageId: Int
        ) {
            // Event name and page type come from string resources; the category id and name
            // identify the click, salePageId is sent as text, and the last argument is null.
            AnalyticsTracker.getInstance().trackEvent(
                holder.itemView.context.getString(StringRes2.fa_salepage_related_category),
                category.id.toString(),
                category.name,
                holder.itemView.context.getString(StringRes2.fa_sale_page),
                salePageId.toString(),
                null
            )
        }
    }
}
