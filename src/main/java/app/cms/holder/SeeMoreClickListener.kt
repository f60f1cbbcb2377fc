package app.cms.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.bffmodel.salepage.RelatedCategory
import com.torlanix.product.relatedcategory.ProductRelatedCategoryBottomSheetFragment
import product.review.RelatedCategoryViewHolder
import product.review.SeeMoreCategoryClickTracker
import wg.RelatedCategoryItem

/** "See more" under a product's categories: opens the sheet listing all of them. */
class SeeMoreClickListener(
    private val categories: List<RelatedCategory>,
    private val holder: RelatedCategoryViewHolder,
    private val relatedCategoryItem: RelatedCategoryItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = view.context as? FragmentActivity ?: return
        ProductRelatedCategoryBottomSheetFragment().apply {
            relatedCategories.addAll(categories)
            onCategoryClickListener = SeeMoreCategoryClickTracker(holder, relatedCategoryItem)
        }.show(activity.supportFragmentManager, TAG)
    }

    private companion object {
        const val TAG = "ProductRelatedCategoryBottomSheetFragment"
    }
}
