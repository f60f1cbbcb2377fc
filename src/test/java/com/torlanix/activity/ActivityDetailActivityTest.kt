/*
 * Opens the campaign detail screen the way Navigator does. A bare FragmentActivity acts as host,
 * and the intent Navigator starts from it is taken off the host's shadow and used to build
 * ActivityDetailActivity. The test then waits for a WebView anywhere in the window to report a
 * loaded URL.
 */
package com.torlanix.activity

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.navigation2.Navigator
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/** J28: a campaign's detail page asks the shop for the campaign and shows the campaign's web page. */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun campaignPageShowsItsWebPage() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Navigator.createActivityDetail(11).start(host)
        val detail = Robolectric.buildActivity(ActivityDetailActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        val web = { findWeb(detail.window.decorView) }
        // web() searches the tree again on each poll, so a WebView added after setup is still
        // found; the wait ends once one exists and has loaded a URL.
        ShopRun.idle { web()?.let { shadowOf(it).lastLoadedUrl } != null }
        // The campaign id 11 passed to createActivityDetail must end the URL, and the URL serves
        // as the failure message.
        assertTrue(shadowOf(web()!!).lastLoadedUrl, shadowOf(web()!!).lastLoadedUrl.endsWith("/activity/11"))
    }

    /**
     * A depth-first search that returns the first WebView met, visiting children in index order,
     * or null when the tree has none.
     */
    private fun findWeb(v: android.view.View): WebView? = when (v) {
        is WebView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWeb(v.getChildAt(it)) }
        else -> null
    }
}
