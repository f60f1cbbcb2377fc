package com.torlanix

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/**
 * J01, J03, J05: NyApp boots, the splash asks the shop whether this version may run and hands on to the main
 * screen, which shows the shop's home with its bottom tabs; a later launch in the same process starts it once.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun theSplashHandsOnToTheShopHome() {
        val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        ShopRun.idle { splash.get().isFinishing }
        val next = shadowOf(splash.get()).nextStartedActivity
        assertNotNull("the splash started no screen", next)
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShopRun.idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) != null)
    }

    @Test
    fun eachLaunchStartsTheMainScreenOnce() {
        repeat(2) {
            val splash = Robolectric.buildActivity(WelcomePageActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            ShopRun.idle { splash.isFinishing }
            ShopRun.idle()
            assertEquals("launch ${it + 1}", 1, generateSequence { shadowOf(splash).nextStartedActivity }.count())
        }
    }
}
