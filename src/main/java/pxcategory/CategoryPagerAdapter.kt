/*
 * Feeds a ViewPager2 one SalePageListFragment per nav item in tabs. Each page is keyed by its
 * item's id, so FragmentStateAdapter can keep or drop saved pages when the list is replaced.
 * Replacing tabs redraws every page.
 */
package pxcategory

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.category.SalePageListFragment
import com.torlanix.graphql.api.salepage.CategoryInfoQuery
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

/** One category page per tab of the retail-store list, each without its own action bar. */
class CategoryPagerAdapter(fragment: PxSalePageListMainFragment) : FragmentStateAdapter(fragment) {

    var tabs: List<CategoryInfoQuery.NavItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun getTitle(position: Int): String = tabs[position].title.orEmpty()

    override fun getItemCount(): Int = tabs.size

    /**
     * A tab without an id uses its position instead, so position 2 gives item id 2.
     */
    override fun getItemId(position: Int): Long = tabs[position].id?.toLong() ?: position.toLong()

    override fun containsItem(itemId: Long): Boolean = tabs.any { it.id?.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = SalePageListFragment().apply {
        // A tab without an id opens category 0.
        arguments = SalePageListFragmentArgs(categoryId = tabs[position].id ?: 0, hideActionBar = true).toBundle()
    }
}
