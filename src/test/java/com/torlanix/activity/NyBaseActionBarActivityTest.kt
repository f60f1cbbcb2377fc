/*
 * Checks how the main screen reacts to connectivity broadcasts. A helper sets the shadowed active
 * network, sends CONNECTIVITY_CHANGE and idles. The window gets focus before any broadcast. The
 * connected step must add no toast, and the disconnected step must leave the offline message as
 * the latest toast.
 */
package com.torlanix.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import testsupport.HomeRun
import testsupport.ShopRun

/** J20: while the main screen is in front, losing the connection is told with a short notice. */
@RunWith(RobolectricTestRunner::class)
class NyBaseActionBarActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Suppress("DEPRECATION")
    private fun network(state: NetworkInfo.State) {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // Only CONNECTED maps to a connected detailed state; every other state is reported as
        // DISCONNECTED.
        val detailed = if (state == NetworkInfo.State.CONNECTED) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        shadowOf(app.getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
        // The broadcast prompts registered receivers to read the new network state, and the idle
        // afterwards lets them run before the caller asserts.
        app.sendBroadcast(Intent("android.net.conn.CONNECTIVITY_CHANGE"))
        ShopRun.idle()
    }

    @Test
    fun losingTheConnectionIsTold() {
        val main = HomeRun.open()
        main.onWindowFocusChanged(true)
        // Comparing counts rather than the latest text shows that the connected step added no
        // toast, whatever earlier tests left behind.
        val before = ShadowToast.shownToastCount()
        network(NetworkInfo.State.CONNECTED)
        assertEquals("a connection told of nothing", before, ShadowToast.shownToastCount())
        network(NetworkInfo.State.DISCONNECTED)
        assertEquals(main.getString(R.string.offline_network_disable_msg), ShadowToast.getTextOfLatestToast())
    }
}
