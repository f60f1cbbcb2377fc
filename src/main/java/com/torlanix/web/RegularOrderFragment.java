/*
 * Regular order page whose url and title are both assigned before super.onCreate; the title is
 * pushed to the toolbar afterwards.
 */
package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;

import app.bootstrap.StringRes2;

public class RegularOrderFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = LineConfig.getRegularOrderUrl();
        this.title = this.getString(StringRes2.brivanor_regular_order);
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(this.title);
    }
}
