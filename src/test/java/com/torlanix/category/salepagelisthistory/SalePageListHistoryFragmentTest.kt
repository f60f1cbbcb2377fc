/*
 * Drives the browse-history tab end to end under Robolectric. It stores a browse record of two
 * sale page ids and runs the navigation command for the history's second tab from a bare
 * FragmentActivity. It then builds the content host from the intent that command started and
 * checks the order in which two product names appear in the host's view tree. The shop is started
 * once for the class before any test runs.
 */
package com.torlanix.category.salepagelisthistory

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.navigation2.Navigator
import com.torlanix.ContentFragmentHolderActivity
import navigation.ActionCommand
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import p3.AppSharedPreferences
import testsupport.ShopRun

/** J41: the browse-history tab lists the sale pages of the browse record, newest first. */
@RunWith(RobolectricTestRunner::class)
class SalePageListHistoryFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Collects the text of every TextView under v depth first, in child order, so the list follows
     * the screen's layout order. Views that are neither groups nor text views add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun historyListsTheBrowseRecordNewestFirst() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The record as the product page keeps it: viewed sale page ids, oldest first.
        AppSharedPreferences(host).edit().putString("com.torlanix.browse.record", "201,103").commit()

        (Navigator.createTraceListSecondTab() as ActionCommand).start(host)
        val history = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        // Waits for the first name before reading the texts, because the names show only after the
        // host's list has loaded.
        ShopRun.idle { "Jasmine Pearls" in texts(history.window.decorView) }
        // Filtering to the two names drops every other text, so the assertion checks only their
        // relative order. The record holds 201 before 103, oldest first, and newest first is the
        // reverse.
        val shown = texts(history.window.decorView).filter { it == "Jasmine Pearls" || it == "Glass Teapot 600 ml" }
        assertEquals(listOf("Jasmine Pearls", "Glass Teapot 600 ml"), shown)
    }
}
