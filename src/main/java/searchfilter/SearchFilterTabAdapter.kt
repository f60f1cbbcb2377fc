package searchfilter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of the search filter, one per filter category, each titled with its category. */
class SearchFilterTabAdapter(host: Fragment, val tabs: List<Category>) : FragmentStateAdapter(host) {

    class Category(val title: String, val page: () -> Fragment)

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].page()
}
