package salepagetab

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of a tabbed sale page list: each tab has its title and makes its own page. */
class SalePageTabAdapter(host: Fragment, val tabs: List<Tab>) : FragmentStateAdapter(host) {

    class Tab(val title: String, val page: () -> Fragment)

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].page()
}
