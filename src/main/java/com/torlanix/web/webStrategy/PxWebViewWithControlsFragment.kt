package com.torlanix.web.webStrategy

import android.os.Bundle
import com.google.android.exoplayer2.video.DeferredAction
import com.torlanix.base.helper.PostLocationHelper
import com.torlanix.web.WebViewWithControlsFragment
import location.WebViewPostLocation

/**
 * The web view with controls for store pages that want the member's position: each time the page
 * is shown, the known position goes to the page's post_location function.
 */
class PxWebViewWithControlsFragment : WebViewWithControlsFragment() {

    private var locationHelper: PostLocationHelper? = null

    fun getLocationHelper(): PostLocationHelper? = locationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationHelper = PostLocationHelper(requireContext())
    }

    override fun onResume() {
        super.onResume()
        locationHelper?.lastKnownLocation()?.let { postLocation(it) }
    }

    /** Runs the page's post_location once the web view is free. */
    fun postLocation(location: WebViewPostLocation) {
        getWebView()?.post(DeferredAction(this, location))
    }
}
