/*
 * Checks that the member zone's question row opens a screen whose only QuestionInsertFragment
 * loads the URL from LineConfig.getQuestionInsertUrl(). The member logs in first, and the zone is
 * built from the intent its router entry starts. The test then taps the row's text and builds the
 * screen that the tap started.
 */
package com.torlanix.web

import a6.LineConfig
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.torlanix.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J87: the member zone's question button opens the shop's question form page. */
@RunWith(RobolectricTestRunner::class)
class QuestionInsertFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theQuestionButtonOpensTheQuestionForm() {
        ShopRun.logIn()
        val intent = Screens.intentOf(AppRouter.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3"))
        @Suppress("UNCHECKED_CAST")
        val zone = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // the zone's rows show once the member's data is loaded
        ShopRun.idle { zone.getString(R.string.brivanor_question) in Screens.texts(zone) }
        Screens.tap(zone, zone.getString(R.string.brivanor_question))
        val page = Screens.next(zone) as FragmentActivity
        // This lets the new screen's web view begin loading before its last loaded URL is read.
        // single() fails if the screen holds no QuestionInsertFragment or holds more than one.
        ShopRun.idle()
        val web = page.supportFragmentManager.fragments.filterIsInstance<QuestionInsertFragment>().single()
        assertEquals(LineConfig.getQuestionInsertUrl(), shadowOf(web.webView).lastLoadedUrl)
    }
}
