/*
 * Fan page screen whose url and title are set before super.onCreate, so they are in place when the
 * base setup runs. The options menu callback only switches the host activity's toolbar mode. A
 * screen view is sent on each resume, but only when the fragment is not nested in a parent
 * fragment.
 */
package com.torlanix.web;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import app.bootstrap.StringRes2;

import analytics.AnalyticsTracker;

public class FanPageWebFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        url = "https://www.facebook.com/";
        title = getString(StringRes2.sidebar_fanpage);
        this.setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (this.getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity) getActivity()).setToolbarMode(true, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.getParentFragment() == null) {
            AnalyticsTracker.getInstance().sendScreen(getString(StringRes2.fa_fan_page), null, null, false);
        }
    }
}
