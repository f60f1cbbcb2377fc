package recommend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The recommended products block: a horizontal list of products. The observer hides the whole
 * block ([containerView]) when there is nothing to recommend and tells [onVisibilityChanged].
 */
class ProductRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val adapter = ProductRecommendAdapter()

    val listView: RecyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = this@ProductRecommendView.adapter
    }

    val containerView: View get() = this

    /** Set when new products replace the shown ones, so the list starts again from the first. */
    var shouldReset = false

    var onVisibilityChanged: ((Boolean) -> Unit)? = null

    init {
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Scrolls back to the first product and clears [shouldReset]. */
    fun reset() {
        shouldReset = false
        listView.scrollToPosition(0)
    }
}
