package ll

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.trace.pager.TraceListTabFragment

/** The pages of the favourites pager, one per tab, in tab order. */
class TraceListPagerAdapter(
    activity: FragmentActivity,
    private val pages: List<TraceListTabFragment.FragmentWrapper>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].fragment
}
