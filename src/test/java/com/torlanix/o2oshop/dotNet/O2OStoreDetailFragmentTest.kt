/*
 * Opens the store-detail fragment inside the content-fragment holder with a store id in its
 * extras, then reads what the screen shows. The open helper navigates from a plain activity and
 * builds the holder from the intent that navigation recorded. Each test waits with ShopRun.idle
 * until the expected text or dialog appears.
 */
package com.torlanix.o2oshop.dotNet

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.R
import navigation.target.ContentFragmentNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Screens
import testsupport.ShopRun

/**
 * J99 store detail, opened with a store id as the store-stock result does: the shop's store with its name and
 * phone numbers; a store the shop doesn't have says it could not be loaded.
 */
@RunWith(RobolectricTestRunner::class)
class O2OStoreDetailFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Returns the set-up holder activity, built from the intent recorded on a throwaway activity.
     */
    private fun open(storeId: Int): ContentFragmentHolderActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The store id travels in the extras under this string key.
        ContentFragmentNavigation.create(O2OStoreDetailFragment::class.java)
            .apply { extras = Bundle().apply { putInt("com.torlanix.o2oshop.shopDetail", storeId) } }
            .navigate(from)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun showsTheStore() {
        val activity = open(1)
        val title = activity.findViewById<TextView>(R.id.o2o_store_detail_header_title)
        // Waits until the title has text, because the store details are filled in after the screen
        // is set up.
        ShopRun.idle { title.text.isNotEmpty() }
        assertEquals("Da'an flagship", title.text.toString())
        assertEquals("(02)2345-6789", activity.findViewById<TextView>(R.id.o2o_store_detail_header_tel).text.toString())
        assertEquals("0912000001", activity.findViewById<TextView>(R.id.o2o_store_detail_header_mobile).text.toString())
    }

    @Test
    fun anUnknownStoreSaysItCouldNotBeLoaded() {
        // 999 is an id the shop's store list does not contain.
        val activity = open(999)
        // The error shows in a dialog, so its text is looked up in the dialog window's decor view
        // rather than in the activity.
        ShopRun.idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(Screens.shows(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.o2olocation_detail_api_error)))
    }
}
