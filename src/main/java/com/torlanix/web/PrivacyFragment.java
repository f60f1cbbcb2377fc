package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;

import config.AppConfig;

import app.bootstrap.StringRes2;
import app.bootstrap.BrivaNorTracker;

public class PrivacyFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int shopId = AppConfig.INSTANCE.getShopIdInt();
        // The URL carries the shop id as an int query value. It is built before super.onCreate.
        url = "https://"
                + LineConfig.logger.getHost()
                + "/MyAccount/AppPrivacy?shopId=" + shopId;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(StringRes2.actionbar_title_privacy));
        // The back button appears only inside WebViewContentActivity, while tracking runs in any
        // host.
        if (getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity) getActivity()).showBackButton();
        }
        BrivaNorTracker.INSTANCE.trackPage(getActivity(), false);
    }
}
