/*
 * Builds a dropdown body of radio buttons, one per filter item, and tracks which item is chosen.
 * setFilterItems creates the buttons, gives each one the shared clickListener and checks the
 * button matching the given selection. A later click stores that button's item and forwards the
 * click to the SearchDropdownView passed in through setISearchDropdownView.
 */
package com.torlanix.staffboard.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.staffboard.order.SearchDropdownView
import qk.DropdownContentView
import dropdown.FilterLayoutCallback
import boardlist.ItemClickListener
import boardfilter.FilterItem
import radiobutton.FilterRadioButton
import res.R

@StabilityInferred(parameters = 0)
class StaffBoardFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0), FilterLayoutCallback, DropdownContentView {
    /**
     * Lazy so the lookup waits until init has inflated and assigned contentView; an eager
     * initializer would read the lateinit field before that and throw.
     */
    private val radioGroup: RadioGroup by lazy { contentView.findViewById(R.id.rg_filter) }
    private var defaultItem: FilterItem? = null
    var itemClickListener: ItemClickListener? = null
        private set
    /**
     * Each button gets the value this holds when setFilterItems runs, so replacing it later leaves
     * existing buttons on the old listener. Clicks on views other than FilterRadioButton still
     * reach the dropdown but leave defaultItem as it was.
     */
    var clickListener: OnClickListener = OnClickListener { view: View? ->
        if (view == null) return@OnClickListener

        if (view is FilterRadioButton) {
            defaultItem = view.data
        }

        searchDropdownView?.dropdownClick()
        searchDropdownView?.updateChildString(view)
    }
    lateinit var contentView: View

    init {
        contentView = LayoutInflater.from(context).inflate(
            R.layout.search_order_layout,
            this,
            true,
        )
    }

    fun setItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    val defaultSelectedItem: FilterItem
        get() = defaultItem ?: FilterItem()

    override fun clearItemClickListener() {
    }

    /**
     * A null index falls back to the first child; with 3 items where the selection matches the
     * third, index 2 is checked. An index past the last child gives null through the nullable
     * cast, so nothing is checked and defaultItem becomes null.
     */
    private fun setDefaultSelectedItem(defaultSelectedIndex: Int?) {
        val hasFilterItems = radioGroup.childCount != 0

        if (hasFilterItems) {
            val defaultSelectedView =
                radioGroup.getChildAt(defaultSelectedIndex ?: 0) as FilterRadioButton?

            defaultItem = defaultSelectedView?.data
            defaultSelectedView?.isChecked = true
        }
    }

    /**
     * Buttons are added after any children already in the group; none are removed first.
     */
    fun setFilterItems(filter: List<FilterItem>, selected: FilterItem?) {
        for (i in filter) {
            val rb =
                FilterRadioButton(context, null, R.style.OrderRadioButtonStyle)
            rb.data = i
            rb.setButtonText(i.name ?: "")
            rb.setOnClickListener(clickListener)
            radioGroup.addView(rb)
        }

        val defaultSelectedIndex =
            selected?.let { s -> filter.withIndex().firstOrNull { s.id == it.value.id }?.index }
        setDefaultSelectedItem(defaultSelectedIndex)
    }

    var searchDropdownView: SearchDropdownView? = null
    override fun clearSearchDropdown() {
    }

    override fun setISearchDropdownView(dropdownView: SearchDropdownView?) {
        searchDropdownView = dropdownView
    }

}
