/*
 * Follows the home header's search entry into the search page, submits a keyword there and checks
 * the results intent. It then starts a second search page from the same intent to see the keyword
 * in its history. Started activities are not built on their own here: each intent is taken with
 * nextStartedActivity and built with Robolectric by hand.
 */
package com.torlanix.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.views.CustomHomeTopBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/**
 * J38: the home's search bar opens the search page; submitting a keyword opens its results and keeps it in the
 * history that the search page shows next time.
 */
@RunWith(RobolectricTestRunner::class)
class SearchPageFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Collects TextView texts depth first, in child order. A non-text leaf adds nothing, so a
     * layout holding a label and an image yields just the label.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun searchBarOpensTheSearchPageWhichKeepsTheHistory() {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup().get()
        val header = main.findViewById<CustomHomeTopBarView>(R.id.shop_main_header)
        ShopRun.idle { header.centerContainer.childCount > 0 }
        // Draining the intents started at launch leaves the next read holding only the search
        // page's intent.
        while (shadowOf(main).nextStartedActivity != null) Unit
        header.centerContainer.getChildAt(0).performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(SearchPageActivity::class.java.name, page.component!!.className)

        val search = Robolectric.buildActivity(SearchPageActivity::class.java, page).setup().get()
        ShopRun.idle()
        // The true flag submits the query as well as setting it, which is what starts the results
        // activity read below.
        search.findViewById<SearchView>(R.id.searchView).setQuery("oolong", true)
        val results = shadowOf(search).nextStartedActivity
        assertEquals(SearchViewNavContentsActivity::class.java.name, results.component!!.className)
        assertEquals("oolong", results.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD"))

        // Built from the same intent as the first page, so a keyword shown here must come from
        // stored history rather than from the intent.
        val again = Robolectric.buildActivity(SearchPageActivity::class.java, page).setup().get()
        ShopRun.idle { "oolong" in texts(again.window.decorView) }
        assertTrue(texts(again.window.decorView).toString(), "oolong" in texts(again.window.decorView))
    }
}
