/*
 * Shows a pay promotion page inside the shared web view fragment with controls, reading its URL
 * and a hamburger-menu flag from the fragment arguments.
 */
package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import app.bootstrap.BrivaNorTracker
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import utils.FragmentArgsLazy

class PayPromotionWebViewFragment : WebViewWithControlsFragment() {
    val args: PayPromotionWebFragmentArgs by FragmentArgsLazy(PayPromotionWebFragmentArgs::class) { requireArguments() }

    /**
     * Tracks the page before super.onCreate, then sets url from args. The args come from
     * requireArguments, which throws if the fragment has no arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BrivaNorTracker.trackPage(requireActivity(), args.hideHamburgerMenu)
        super.onCreate(savedInstanceState)

        url = args.url
    }

    /**
     * Inflates no menu items. It only hides the hamburger menu when the flag is set and the host
     * is a WebViewContentActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (args.hideHamburgerMenu && activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).setHamburgerMenuHidden(true, true)
        }
    }
}
