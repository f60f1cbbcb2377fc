/*
 * Loads a fixed open-shop intro url with showHeader off, both set before super.onCreate. It then
 * passes the host, an isDisplayHeader / true pair, the shop id string and "/" to
 * SystemUiHelper.open.
 */
package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;

import config.AppConfig;

import app.navigation2.SystemUiHelper;

public class OpenShopWebPageFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        url = "https://tw.openshop.example/act/openshop/intro.html#form";
        showHeader = false;
        super.onCreate(savedInstanceState);
        SystemUiHelper.open(
                LineConfig.getHost(),
                "isDisplayHeader",
                "true",
                AppConfig.INSTANCE.getShopIdString(),
                "/"
        );
    }
}
