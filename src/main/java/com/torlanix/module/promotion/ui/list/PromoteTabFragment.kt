package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker
import app.observers.CallbackObserver
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.promotion.PromotionTab
import config.AppConfig
import kotlinx.coroutines.launch

/**
 * The promotion list: one tab per list (newest, coming to an end, and the member-tier and region
 * lists when the shop has them). The shop's tabs are fetched once; the observer adds the pages.
 */
class PromoteTabFragment : Fragment() {

    private val titles = ArrayList<String>()
    private val pageClassNames = ArrayList<String>()

    /** The shop's promotion tabs; null when they could not be fetched. */
    val promotionTabs = MutableLiveData<List<PromotionTab>?>()

    lateinit var promoteTabPagerAdapter: FragmentStatePagerAdapter
    lateinit var promotionTabLayout: TabLayout
    var promoteTabViewPager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        promoteTabPagerAdapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment =
                childFragmentManager.fragmentFactory.instantiate(context.classLoader, pageClassNames[position])

            override fun getCount(): Int = pageClassNames.size

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        promotionTabLayout = TabLayout(context)
        val pager = ViewPager(context).apply {
            id = View.generateViewId()
            adapter = promoteTabPagerAdapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = this@PromoteTabFragment.onPageSelected(position)
            })
        }
        promoteTabViewPager = pager
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(promotionTabLayout)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        promotionTabs.observe(viewLifecycleOwner, CallbackObserver(this))
        viewLifecycleOwner.lifecycleScope.launch {
            val response = runCatching {
                TorlaNixApiClientV2.cdnServiceKt.getPromotionTabList(AppConfig.INSTANCE.getShopId())
            }.getOrNull()
            promotionTabs.value = response?.body()?.Data
        }
    }

    /** Adds a page of the fragment class [fragmentClassName] under the tab [title]. */
    fun setupViewPager(title: String, fragmentClassName: String) {
        titles.add(title)
        pageClassNames.add(fragmentClassName)
    }

    /** Reports the list the user is looking at. */
    fun onPageSelected(position: Int) {
        val title = titles.getOrNull(position) ?: return
        AnalyticsTracker.getInstance().trackScreen(pageClassNames[position], title, null, false)
    }
}
