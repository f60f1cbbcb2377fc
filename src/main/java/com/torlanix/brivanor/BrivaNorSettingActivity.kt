/*
 * Hosts the settings screen in the content_frame container and passes activity-level events on to
 * whichever fragment sits there. On first creation it shows a BrivanorSettingFragment through
 * FragmentSwitcher. Finishing, activity results and back presses are forwarded to that fragment,
 * each only when it has the matching type. Every resume reports the page to BrivaNorTracker.
 */
package com.torlanix.brivanor

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.BrivaNorTracker
import com.torlanix.activity.NyBaseDrawerActivity
import product.ProductSkuContract
import handler.ActivityFinishHandler
import navigation.FragmentSwitcher

class BrivaNorSettingActivity : NyBaseDrawerActivity() {

    override fun finish() {
        // The fragment is looked up on each call instead of being held in a field, so whatever
        // fragment currently occupies the frame gets the event.
        val f = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        if (f is ActivityFinishHandler) {
            f.onActivityFinish()
        }
        // The fragment is notified before super.finish(), so its own handling runs while the
        // activity is still open.
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val f = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        // If the frame is empty, the null fragment means the result goes nowhere beyond the
        // activity itself.
        f?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val f = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        if (f is ProductSkuContract) {
            // A true return means the fragment consumed the press and the activity stays open;
            // false or another fragment type falls through to the default behaviour.
            if (f.handleBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.content_holder)

        /**
         * Set up support action bar
         */
        setSupportActionBar(findViewById(IdRes2.toolbar) as Toolbar)

        // When the activity is recreated, the fragment manager restores the fragment from saved
        // state, so adding one again here would put a second copy in the frame.
        if (savedInstanceState == null) {
            val f = BrivanorSettingFragment()
            val fragmentSwitcher = FragmentSwitcher().apply {
                fragment = f
                containerId = IdRes2.content_frame
            }
            fragmentSwitcher.show(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The page is reported on every resume, so coming back from another screen counts again.
        BrivaNorTracker.trackPage(this , false)
    }
}
