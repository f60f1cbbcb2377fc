package pxcategory

import com.google.android.material.tabs.TabLayout
import subcategory.SubCategoryTabHelper

/** Choosing another category tab closes the expanded sub-categories. */
class SubCategoryTabSelectedListener(private val tabHelper: SubCategoryTabHelper) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        tabHelper.collapse()
    }

    // Leaving or tapping the current tab again keeps the row as it is.
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
