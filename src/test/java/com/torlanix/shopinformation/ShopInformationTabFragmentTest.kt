/*
 * Drives the side menu's about entry with no real device. A plain activity runs the about
 * navigation command, and the intent it starts is fed to a new ContentFragmentHolderActivity. The
 * test waits until the fragment's pager has an adapter, then checks the tab count and the supplier
 * text. Last, it opens the third tab and checks that tapping the first contact row starts a dial
 * intent for that number.
 */
package com.torlanix.shopinformation

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sidebarmodel.SidebarNavType
import testsupport.ShopRun

/**
 * J110 shop information: the side menu's "about" page shows the shop's supplier on its first tab and the
 * customer service contacts on its third; tapping the service phone opens the dialer.
 */
@RunWith(RobolectricTestRunner::class)
class ShopInformationTabFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            // JUnit calls this once, before any test in the class, because it is a @JvmStatic
            // companion function marked @BeforeClass.
            ShopRun.start()
        }
    }

    @Test
    fun showsTheSupplierAndDialsTheServiceLine() {
        // The blank activity is only a launch context; the intent it starts is read back through
        // shadowOf(from).
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SidebarNavType.SidebarAboutNavType.provider()().execute(from)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The cast fails the test if the content frame holds any other fragment.
        val info = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as ShopInformationTabFragment
        // The tabs and the supplier view only exist once the adapter is set, so the test waits for
        // it before the plain idle lets the rest settle.
        ShopRun.idle { info.viewPager.adapter != null }
        ShopRun.idle()
        assertEquals(3, info.tabLayout.tabCount)
        assertEquals("Supplier: Torlanix Trading Ltd.", activity.findViewById<TextView>(R.id.shop_info_supplier_name).text.toString())

        // Index 2 is the third tab, so the count of 3 checked above must hold for this call.
        info.tabLayout.getTabAt(2)!!.select()
        ShopRun.idle()
        val list = activity.findViewById<RecyclerView>(R.id.customer_info_recyclerview)
        // The first row's shop_customer_name view holds the phone number, whatever its id says.
        val phone = list.getChildAt(0).findViewById<TextView>(R.id.shop_customer_name)
        assertEquals("02-2345-6789", phone.text.toString())
        phone.performClick()
        // nextStartedActivity removes the recorded intent, so it must be read after the click and
        // only once.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:02-2345-6789", dial.data.toString())
    }
}
