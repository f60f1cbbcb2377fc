/*
 * Adapts a related-category click into the shared tracking call, holding the holder and item up
 * front so the callback needs only the category.
 */
package product.review

import com.torlanix.data.bffmodel.salepage.RelatedCategory
import wg.RelatedCategoryItem

/**
 * Tracks a click on a related category.
 */
class SeeMoreCategoryClickTracker(
    private val holder: RelatedCategoryViewHolder,
    private val item: RelatedCategoryItem
) : (RelatedCategory) -> Unit {
    override fun invoke(category: RelatedCategory) {
        RelatedCategoryViewHolder.trackRelatedCategoryClick(holder, category, item.salePageId)
    }
}
