/*
 * Opens MainActivity as if it came from the welcome page and checks what it raises on start: the
 * shop's announcement dialog, a login prompt when the shop requires one, and a single
 * notification-permission request. Each test idles the shop run until a condition holds and then
 * asserts, so a dialog that never appears ends the wait and the assertion fails. One shop run is
 * started for the whole class.
 */
package app.bootstrap

import android.app.AlertDialog
import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import com.torlanix.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import censor.CensorHelper
import com.torlanix.R

/**
 * J06: on start the main screen shows the shop's current announcement for this platform as a dialog.
 * J10: with notifications off, it asks once for the permission to post them.
 * J11: a shop that requires a login asks for it on the first resume, with a message.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityEventObserverTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    /**
     * Returns null until a framework AlertDialog whose message equals the announcement text has
     * been shown. Any other dialog is skipped.
     */
    private fun announcement(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
        .firstOrNull { shadowOf(it).message?.toString() == "New spring teas arrive every Friday." }

    @Test
    fun announcementIsShown() {
        // Every test here sets the same extra that marks the launch as coming from the welcome
        // page.
        Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup()
        ShopRun.idle { announcement()?.isShowing == true }
        val dialog = announcement()
        assertNotNull("no announcement", dialog)
        assertEquals(true, dialog!!.isShowing)
    }

    @Test
    fun loginRequiredPromptShowsItsMessage() {
        // The shared CensorHelper.instance is saved and replaced with one built from 1 and left
        // uncensored. The finally block restores it, so later tests get the original even when an
        // assertion throws.
        val shop = CensorHelper.instance
        CensorHelper.instance = CensorHelper(1).apply { setCensored(false) }
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java,
                Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)).setup().get()
            // The login prompt is an appcompat AlertDialog, a different class from the
            // announcement's, so filterIsInstance keeps the two apart.
            val prompt = { ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().firstOrNull() }
            ShopRun.idle { prompt() != null }
            // The texts are gathered from the whole window, so the message and both button labels
            // are checked in one assertion.
            val texts = Screens.texts(prompt()!!.window!!.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf(main.getString(R.string.blur_notify_dialog_message), "Log in", "Not now")))
        } finally {
            CensorHelper.instance = shop
        }
    }

    @Test
    fun notificationPermissionIsAskedOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The request is expected only when notifications are off, so the shadow manager turns
        // them off first.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val start = Intent().putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)
        val main = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
        // A request counts as asked when a fragment with this tag is present.
        val asked = { activity: MainActivity -> activity.supportFragmentManager.findFragmentByTag("postNotificationDialog") != null }
        ShopRun.idle { asked(main) }
        assertTrue("the permission was not asked", asked(main))

        // A second activity is built from the same intent. The test expects the first request to
        // be remembered beyond the first activity instance.
        val again = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
        // This idle has no condition, because the state being checked is an absence that no
        // condition could wait for.
        ShopRun.idle()
        assertFalse("the permission was asked twice", asked(again))
    }
}
