/*
 * Shows a titled group of option chips whose contents follow a LiveData list, handing chip
 * rendering and click handling to an adapter built over the chip group.
 */
package com.torlanix.product.sku.productskuoption

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.chip.ChipGroup
import resources.R
import skuoptions.ProductSkuOptionAdapter
import skuoption.ProductSkuOptionWrapper

class ProductSkuOptionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    init {
        // Inflation is skipped in the layout editor's edit mode.
        if (isInEditMode.not()) {
            inflate(context, R.layout.sku_product_option_layout, this)
        }
        orientation = VERTICAL
    }

    /**
     * This is declared after init, so the layout is already inflated when the lookup runs.
     */
    private val chipGroup = findViewById<ChipGroup>(R.id.sku_options_chip_group)

    private val adapter: ProductSkuOptionAdapter by lazy { ProductSkuOptionAdapter(chipGroup) }

    fun setOptions(lifecycleOwner: LifecycleOwner, liveData: LiveData<List<ProductSkuOptionWrapper>>) {
        // Each emitted list goes to setItems while the owner is at least started.
        liveData.observe(lifecycleOwner, adapter::setItems)
    }

    fun setOnOptionClick(listener: (ProductSkuOptionWrapper) -> Unit) {
        adapter.onOptionClick = listener
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.sku_option_title).text = title
    }
}
