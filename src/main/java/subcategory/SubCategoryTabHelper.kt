package subcategory

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import com.torlanix.base.views.custom.ScrimView
import kotlinx.coroutines.flow.StateFlow
import recommend.ProductRecommendView

/**
 * The sub-category row of the retail-store list, in [container] over [scrimView]: a scrolling row
 * that expands into a grid lifted by [subCategoryOffset] pixels. The recommended products show
 * while the row is collapsed, and never on a PX shop ([isPx]).
 */
class SubCategoryTabHelper(
    container: LinearLayout,
    private val scrimView: ScrimView,
    private val productRecommendView: ProductRecommendView,
    subCategoryOffset: Int,
    private val isPx: Boolean,
) {
    val listAdapter = SubCategoryTextAdapter(container.context)

    /** Told whether the row is expanded. */
    var expandListener: ((Boolean) -> Unit)? = null

    private val dropDown = SubCategoryDropDownHelper(container, scrimView, listAdapter, subCategoryOffset.toFloat(), false)

    init {
        dropDown.placeHolderListener = { isExpand ->
            productRecommendView.containerView.visibility = if (isExpand || isPx) View.GONE else View.VISIBLE
            expandListener?.invoke(isExpand)
        }
        if (isPx) productRecommendView.containerView.visibility = View.GONE
    }

    /** Shows [subCategories] while [owner] is active; new ones start the recommendations from the first. */
    fun bind(subCategories: StateFlow<List<SubCategoryItem>>, owner: LifecycleOwner) {
        val liveData = subCategories.asLiveData()
        dropDown.setViewList(liveData, owner)
        liveData.observe(owner) { productRecommendView.reset() }
    }

    /** Closes the expanded grid, as a tap on the scrim does. */
    fun collapse() {
        scrimView.performClick()
    }
}
