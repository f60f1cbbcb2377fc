package pxcategory

import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.graphql.api.salepage.CategoryInfoQuery
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/**
 * Puts the loaded category tabs into the pager and selects the fragment's category; the tab row
 * shows only with more than one tab.
 */
class CategoryTabsObserver(
    private val fragment: PxSalePageListMainFragment,
    private val pager: ViewPager2,
    private val tabLayout: TabLayout,
    private val pagerAdapter: CategoryPagerAdapter,
    private val view: View,
) : Observer<List<CategoryInfoQuery.NavItem>> {

    override fun onChanged(value: List<CategoryInfoQuery.NavItem>) {
        pagerAdapter.tabs = value
        tabLayout.visibility = if (value.size > 1) View.VISIBLE else View.GONE
        val index = value.indexOfFirst { it.id == fragment.categoryId }
        if (index >= 0) pager.setCurrentItem(index, false)
        view.requestLayout()
    }
}
