/*
 * Opens the notification centre through Navigator.createNotifyTab, executed from a bare activity,
 * and builds ContentFragmentHolderActivity from the intent that starts. Before that, the
 * new-message flag is set in its shared preferences so the test can see opening the centre clear
 * it. After the tab adapter appears, the test reads the tab titles, the message rows and the
 * announcement text, and clicks the first row.
 */
package com.torlanix.notify

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.navigation2.Navigator
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/**
 * J103 notification centre: the tabs come from the shop's front-end list (messages) and its introduction
 * (announcement); opening the centre clears the new-message badge; a message opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyTabFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun showsTheShopsMessagesAndAnnouncement() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val badge = app.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the flag is stored before the centre opens.
        badge.edit().putBoolean("com.torlanix.notifymessage.has.new.notify.message", true).commit()

        // A plain Activity serves only as the context that starts the centre.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.createNotifyTab(NotifyType.NormalMessage).execute(from)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val tabs = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as NotifyTabFragment
        // The adapter is set once loading is done. The second idle lets the tabs' own lists
        // finish.
        ShopRun.idle { tabs.tabAdapter != null }
        ShopRun.idle()

        // The default is true, so a missing key also fails. The flag must have been written as
        // false.
        assertFalse(badge.getBoolean("com.torlanix.notifymessage.has.new.notify.message", true))
        assertEquals(listOf(app.getString(R.string.notify_tab_messages), app.getString(R.string.notify_tab_announcement)),
            (0 until tabs.tabAdapter.count).map { tabs.tabAdapter.getPageTitle(it).toString() })
        val list = (tabs.tabAdapter.getItem(0) as NotifyFragment).recyclerView
        // Reads only rows laid out as children of the list, which cover both expected messages.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.notify_list_item_title).text.toString() }
        assertEquals(listOf("Brewing guide", "Farm visit"), titles)
        // a message shows no raw path and opens its page
        assertFalse(list.getChildAt(0).findViewById<TextView>(R.id.notify_list_item_content).text.startsWith("/"))
        list.getChildAt(0).performClick()
        // The row's page URL travels in the started intent's targetArguments bundle under the
        // extra-url key. The result is null if that bundle or key is absent.
        val page = shadowOf(activity).nextStartedActivity.getBundleExtra("targetArguments")?.getString("com.torlanix.extra.url")
        assertTrue(page, page!!.endsWith("/page/tea-guide"))
        val announce = tabs.tabAdapter.getItem(1) as NotifyAnnounceFragment
        // The announcement fragment is the second page of the same adapter.
        assertEquals("Teas, teaware and snacks from small farms.", announce.announcementView.text.toString())
    }
}
