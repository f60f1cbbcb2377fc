package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;

/** The point-swap relay ("…args.PointSwapRelayWebView"): the shop's web page that swaps points with a partner. */
public class PointSwapRelayWebViewFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = LineConfig.getPointSwapRelayUrl();
        this.title = this.getString(com.torlanix.R.string.point_swap_title);
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(this.title);
    }
}
