/*
 * Location book page whose url from LineConfig is assigned before super.onCreate, after which the
 * title is set. Once the activity exists, setContentHeight(150f) is applied after the base
 * onActivityCreated.
 */
package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;

import app.bootstrap.StringRes2;

public class MyLocationBooksFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = LineConfig.getLocationBooksUrl();
        super.onCreate(savedInstanceState);
        title = this.getString(StringRes2.actionbar_title_location_book);
        this.setToolbarTitle(title);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setContentHeight(150f);
    }

}
