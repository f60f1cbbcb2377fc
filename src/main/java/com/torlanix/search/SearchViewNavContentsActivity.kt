/*
 * Shows search results in a fragment inside a drawer activity, taking the keyword from a system
 * search intent or from its own extras. On a search action, the query is saved to history, and the
 * shipping type is copied from the search app data into the activity's intent. showSearchResult
 * then reads that value back when it builds the fragment argument.
 */
package com.torlanix.search

import analytics.AnalyticsTracker
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.SearchResultFragmentArgument
import navigation.FragmentSwitcher
import app.bootstrap.IdRes
import app.bootstrap.LayoutResources
import app.bootstrap.StringResources
import search.adapter.SearchHistoryRecorder

class SearchViewNavContentsActivity : NyBaseDrawerActivity() {

    fun showSearchResult(searchWord: String?, searchType: String?) {
        val fragmentSwitcher = FragmentSwitcher()
        // A null searchWord throws here, so each caller must supply a keyword.
        val searchKeyword = searchWord!!
        // This reads the activity intent, so onCreate must put this extra before calling this
        // method; a missing value becomes an empty string below.
        val shippingType = intent.getStringExtra("com.torlanix.search.SHIPPING_TYPE")
        val fragment: Fragment = SearchResultFragment()
        val arg = Bundle()
        arg.putParcelable("com.torlanix.search.result.ARG",
            SearchResultFragmentArgument(searchKeyword, "", shippingType = shippingType ?: ""))
        arg.putString("com.torlanix.extra.searchType", searchType)
        fragment.arguments = arg
        fragmentSwitcher.fragment = fragment
        fragmentSwitcher.containerId = IdRes.result_layout_fragment
        fragmentSwitcher.commit()
        fragmentSwitcher.attachTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.searchview_nav_contents)
        setSupportActionBar(findViewById<Toolbar>(IdRes.activity_main_toolbar))
        val searchType = intent.getStringExtra("com.torlanix.searchview.SEARCH_TYPE")
        val action = Intent.ACTION_SEARCH == intent.action
        if (action) {
            val query = intent.getStringExtra(SearchManager.QUERY)!!
            val searchHistoryRecorder = SearchHistoryRecorder(this)
            searchHistoryRecorder.record(query)
            val appData = intent.getBundleExtra(SearchManager.APP_DATA)
            val shippingType = appData?.getString("com.torlanix.search.SHIPPING_TYPE")
            // If the app data is missing, a null extra is stored, which later becomes an empty
            // shipping type.
            intent.putExtra("com.torlanix.search.SHIPPING_TYPE", shippingType)
            // A search action always uses the fixed search type string and ignores the SEARCH_TYPE
            // extra read above.
            showSearchResult(query, getString(StringResources.fa_search_type_search))
        } else {
            // Without this extra, showSearchResult throws on its non-null assertion.
            val keyword = intent.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD")
            showSearchResult(keyword, searchType)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.getInstance().sendScreenView(getString(StringResources.ga_screen_name_search_page))
    }
}
