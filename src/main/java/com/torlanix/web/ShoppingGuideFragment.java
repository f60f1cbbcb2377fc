/*
 * Shopping guide page whose url from LineConfig is set before super.onCreate; the
 * shopping-information title is then set and shown in the toolbar.
 */
package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;

import app.bootstrap.StringRes2;

public class ShoppingGuideFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        url = LineConfig.getShoppingGuideUrl();
        super.onCreate(savedInstanceState);
        title = getString(StringRes2.shop_information_shopping);
        this.setToolbarTitle(title);
    }
}
