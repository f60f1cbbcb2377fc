/*
 * Gives TabLayoutMediator each tab's text, taken from the pager adapter's title for the same
 * position.
 */
package tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import pxcategory.CategoryPagerAdapter

/** Titles each category tab with its category's name. */
class CategoryTabConfigurationStrategy(private val adapter: CategoryPagerAdapter) : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The mediator calls this once for each tab it builds.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = adapter.getTitle(position)
    }
}
