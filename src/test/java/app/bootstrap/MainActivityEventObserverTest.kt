package app.bootstrap

import android.app.AlertDialog
import android.content.Intent
import com.torlanix.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.ShopRun

/** J06: on start the main screen shows the shop's current announcement for this platform as a dialog. */
@RunWith(RobolectricTestRunner::class)
class MainActivityEventObserverTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private fun announcement(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { shadowOf(it).message?.toString() == "New spring teas arrive every Friday." }

    @Test
    fun announcementIsShown() {
        Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup()
        ShopRun.idle { announcement()?.isShowing == true }
        val dialog = announcement()
        assertNotNull("no announcement", dialog)
        assertEquals(true, dialog!!.isShowing)
    }
}
