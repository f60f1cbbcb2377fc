/*
 * Checks the optional-update prompt. Class setup copies the shop's stub data with an update
 * announcement (code 103, Android) as its only entry and points the shop server at the copy. The
 * test then opens the home, finds the prompt by its title and checks its message. Finally it
 * presses the positive button and expects the store page to be opened.
 */
package app.bootstrap

import android.app.AlertDialog
import android.content.DialogInterface
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.HomeRun
import testsupport.ShopRun
import java.io.File

/** J07: a shop that announces a new app version (code 103) asks on start to update; "update" opens the app's store page. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckClickListenerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            // The shop's data with, as its only announcement, the optional update of this app.
            val data = JsonParser.parseString(File("stubs/server/shop.json").readText()).asJsonObject
            val update = JsonParser.parseString("""{"id": 3, "code": 103, "title": "New version",
                "message": "A new version of the app is out.", "platforms": ["Android"], "start": "2024-01-01", "end": "2035-12-31"}""")
            // add replaces the announcements array, so announcements already in the stub cannot
            // show instead.
            data.getAsJsonObject("app").add("announcements", JsonArray().apply { add(update) })
            // The temporary copy is deleted on JVM exit, and the property is set before
            // ShopRun.start is called.
            val copy = File.createTempFile("shop-update", ".json").apply { writeText(data.toString()); deleteOnExit() }
            System.setProperty("shopserver.data", copy.path)
            ShopRun.start()
        }
    }

    @Test
    fun theUpdatePromptOpensTheStorePage() {
        val main = HomeRun.open()
        val title = main.getString(R.string.announcement_update_title)
        // Matching by title skips any other AlertDialog shown on start.
        val prompt = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { shadowOf(it).title == title } }
        ShopRun.idle { prompt() != null }
        assertNotNull("no update prompt", prompt())
        assertEquals("A new version of the app is out.", shadowOf(prompt()).message.toString())
        // Earlier starts are drained so that the read after the click sees only the start the
        // button caused.
        while (shadowOf(main).nextStartedActivity != null) Unit
        prompt()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShopRun.idle()
        assertEquals("market://details?id=com.torlanix", shadowOf(main).nextStartedActivity?.dataString)
    }
}
