/*
 * Walks the splash's offline path using Robolectric's ConnectivityManager shadow. The active
 * network is removed before the splash is built, then the offline view's texts and barcode button
 * are checked. A Wi-Fi network is then installed and reload is pressed. Buttons are found by the
 * text of their string resources, not by view id. One splash instance is used throughout, so the
 * barcode launch is read off it before the reconnect.
 */
package com.torlanix

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torlanix.main.WelcomeOfflineView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import testsupport.ShopRun
import java.time.Duration

/**
 * J04: without a network the splash shows the offline page with its title and message; its member-barcode button opens the barcode through the
 * main screen, and "reconnect" loads again once the network is back and hands on to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomePageActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * findViewsWithText matches views whose text contains the label, ignoring case; first throws
     * if no Button matches, and when several do, the first in traversal order is used.
     */
    private fun button(root: View, text: Int): Button {
        val label = root.context.getString(text)
        val all = ArrayList<View>()
        root.findViewsWithText(all, label, View.FIND_VIEWS_WITH_TEXT)
        return all.filterIsInstance<Button>().first()
    }

    @Test
    fun offlinePageReconnectsAndShowsTheMemberBarcode() {
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(ConnectivityManager::class.java)
        // A null active network is how the shadow reports no connection; it is set before the
        // splash is built so its first load already sees none.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The wait ends once the offline view has been added to the splash's hierarchy.
        ShopRun.idle { splash.findViewById<View>(R.id.offline_view) != null }
        val offline = splash.findViewById<WelcomeOfflineView>(R.id.offline_view)
        assertNotNull("no offline page", offline)
        assertEquals(listOf(splash.getString(R.string.welcome_offline_title), splash.getString(R.string.welcome_offline_message)),
            listOf(offline.findViewById<TextView>(R.id.welcome_not_connect).text, offline.findViewById<TextView>(R.id.welcome_check_wifi).text).map { it.toString() })

        button(offline, R.string.sidebar_item_member_barcode).performClick()
        val barcode = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, barcode.component!!.className)
        // The barcode opens through MainActivity with an instantDestination extra rather than a
        // screen of its own.
        assertEquals("/membercard/barcode", barcode.getStringExtra("instantDestination"))

        // The arguments are detailed state CONNECTED, type Wi-Fi, subtype 0, available true and
        // state CONNECTED, so the shadow reports a live Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED)
        )
        button(offline, R.string.action_reload).performClick()
        // The progress bar is already visible right after the click, before any looper time
        // passes.
        assertEquals(View.VISIBLE, offline.progressBar.visibility)
        // Advancing the main looper's clock by 700 ms runs tasks posted with delays up to that;
        // the test then waits for the splash to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        ShopRun.idle { splash.isFinishing }
        assertTrue("the splash did not hand on after reconnecting", splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
