/*
 * Shows the navigation sidebar and picks either the multi-layer fragment or the single-page
 * fragment from an app setting. The fragment is installed through FragmentSwitcher only on first
 * creation, and leaving the activity plays a slide-left transition.
 */
package com.torlanix.navigationpage

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import config.AppConfig
import navigation.FragmentSwitcher
import app.bootstrap.AnimRes
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources

/**
 * Manager Navigation pages.
 */
class NavigationPageActivity : NyBaseActionBarActivity() {

    /**
     * Read once when the activity object is constructed, so a changed setting only affects later
     * instances.
     */
    val useMultiLayer = AppConfig.AppSettingsInstance.isMultiLayerNavigationEnabled()

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(AnimRes.activity_enter_left, AnimRes.activity_leave_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.sidebar_content)
        // Skipped on recreation, when the fragment manager restores the fragment it already holds.
        if (savedInstanceState == null) {
            val fragment: Fragment = if (useMultiLayer) {
                MultiLayerNavigationFragment()
            } else {
                NavigationPageFragment().apply {
                    val args = Bundle()
                    args.putInt("bundle.key.top.padding", 0)
                    arguments = args
                }
            }
            FragmentSwitcher().apply {
                this.fragment = fragment
                containerId = IdRes2.content_frame
                commit()
                attach(this@NavigationPageActivity)
            }
        }
    }

}
