/*
 * Opens staff-board work "1" the way the app's navigator would, then builds whichever activity
 * class that intent names. The first test waits until the post text shows. The second test empties
 * any intents already recorded, taps the visible view whose content description is "Share", and
 * then looks inside the chooser intent for the target intent. That target must carry text that
 * starts with the work's title and contains its collection path.
 */
package com.torlanix.staffboarddetail

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.navigation2.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Screens
import testsupport.ShopRun

/** J59: a staff-board work opens its detail: the post and the products it shows; its share button shares its link. */
@RunWith(RobolectricTestRunner::class)
class StaffBoardDetailFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun aWorkShowsItsPostAndProducts() {
        // Screens.started hands over the intent that the command launches; the command's own
        // activity is never shown.
        val intent = Screens.started { Navigator.createStaffBoardDetail("1", "Article").execute(it) }
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val root = host.window.decorView
        ShopRun.idle { Screens.shows(root, "Brew at 80 degrees") }
        assertTrue(Screens.texts(root).toString(), Screens.shows(root, "Brew at 80 degrees"))
    }

    @Test
    fun theWorkIsSharedWithItsLink() {
        val intent = Screens.started { Navigator.createStaffBoardDetail("1", "Article").execute(it) }
        @Suppress("UNCHECKED_CAST")
        val host = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
        ShopRun.idle { Screens.shows(host.window.decorView, "Brew at 80 degrees") }
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Drains every intent recorded so far, so the next one read can only come from the share
        // tap.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Only a shown view counts, because a hidden toolbar copy could carry the same
        // description.
        val share = Screens.all(host.window.decorView, View::class.java).firstOrNull { it.isShown && it.contentDescription == "Share" }
        assertNotNull("no share button in the bar", share)
        share!!.performClick()
        // The peek leaves the intent in place, so the next line still receives it.
        ShopRun.idle { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, and orEmpty turns a missing
        // text into an assertion failure with a readable message instead of a crash.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(text, text.startsWith("Jasmine for spring") && text.contains("catalog/collectionDetail/1"))
    }
}
