package shopbrand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.torlanix.R

/**
 * The category page's action bar title with an arrow that expands or collapses the shop's
 * promotions ([actionbarTextToggle]) below it.
 */
class ShopBrandViewHelper {

    var hasDiscountPromotion = false
    var hasFreeGiftPromotion = false

    /** The arrow; checked while the promotions are expanded. */
    var arrowGlyph: CheckBox? = null
    var actionbarShopText: TextView? = null
    var actionbarToggleBtn: View? = null

    /** The promotions the arrow expands and collapses. */
    var actionbarTextToggle: View? = null

    /** Covers the list while the promotions are expanded. */
    var touchDetectLayout: View? = null
    var shopBrandBottomLayout: View? = null
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    fun createActionBarView(context: Context, layoutRes: Int, toggleId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, null, false)
        val arrow: CheckBox = view.findViewById(toggleId)
        val listener = CompoundButton.OnCheckedChangeListener { _, expanded ->
            val visibility = if (expanded) View.VISIBLE else View.GONE
            actionbarTextToggle?.visibility = visibility
            touchDetectLayout?.visibility = visibility
        }
        arrow.setOnCheckedChangeListener(listener)
        view.setOnClickListener { if (arrow.visibility == View.VISIBLE) arrow.toggle() }
        arrowGlyph = arrow
        actionbarShopText = view.findViewById(R.id.actionbar_shop_text)
        actionbarToggleBtn = view
        checkedChangeListener = listener
        return view
    }

    fun setToggleVisibility(visibility: Int) {
        actionbarToggleBtn?.isClickable = visibility == View.VISIBLE
        arrowGlyph?.visibility = visibility
    }

    /** Points the arrow at the promotions' current state. */
    fun updateToggleState() {
        arrowGlyph?.isChecked = actionbarTextToggle?.visibility == View.VISIBLE
    }
}
