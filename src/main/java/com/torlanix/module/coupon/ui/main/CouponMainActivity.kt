/*
 * Hosts the coupon page in a single frame and passes on coupon routes that arrive while the
 * activity is already open. onCreate adds the page under TAG, but only on a first start.
 * onNewIntent later finds the page by the same tag and sets its mainEvents LiveData from the route
 * and tab extras.
 */
package com.torlanix.module.coupon.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import coupon.CouponMainEvent
import router.AppRouter

/** Holds the coupon page; a coupon route that comes while it is open switches the page's tab. */
class CouponMainActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.coupon_main_container })
        // With a saved state, the fragment manager has already restored the page. Replacing it
        // would throw away the restored fragment and its pager position.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.coupon_main_container, CouponMainFragment().apply { arguments = intent.extras }, TAG)
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // If no page is attached under TAG, the new route is dropped.
        val page = supportFragmentManager.findFragmentByTag(TAG) as? CouponMainFragment ?: return
        // onNewIntent runs on the main thread, so the LiveData can be set directly.
        page.mainEvents.value = CouponMainEvent(
            CouponMainEvent.Args(intent.getStringExtra(AppRouter.KEY_STOP_BY_SCHEME), intent.getStringExtra(AppRouter.KEY_TAB))
        )
    }

    private companion object {
        /**
         * onCreate and onNewIntent must both use this tag, or the lookup finds nothing.
         */
        const val TAG = "coupon.main"
    }
}
