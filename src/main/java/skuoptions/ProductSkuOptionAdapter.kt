package skuoptions

import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import app.bootstrap.StyleResources
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import skuoption.ProductSkuOptionWrapper
import theme.ThemeManager

/**
 * Shows options as chips in [chipGroup]: a chosen option is checked, one that can neither be had
 * nor be chosen sold out is greyed out; a tap goes to [onOptionClick].
 */
class ProductSkuOptionAdapter(private val chipGroup: ChipGroup) {

    var onOptionClick: ((ProductSkuOptionWrapper) -> Unit)? = null

    fun setItems(items: List<ProductSkuOptionWrapper>?) {
        chipGroup.removeAllViews()
        val context = ContextThemeWrapper(chipGroup.context, StyleResources.Theme_MaterialComponents_Light)
        val checkedColor = ThemeManager.getInstance().mainColor
        items.orEmpty().forEach { option ->
            chipGroup.addView(Chip(context).apply {
                text = option.content
                isCheckable = option.hasSelectedAttr
                isChecked = option.isSelected
                isEnabled = option.isAvailable || option.isEnabled
                chipStrokeWidth = resources.displayMetrics.density
                chipStrokeColor = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                    intArrayOf(checkedColor, chipGroup.context.getColor(android.R.color.darker_gray))
                )
                setOnClickListener { onOptionClick?.invoke(option) }
            })
        }
    }
}
