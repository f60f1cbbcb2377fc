/*
 * Formats the shop-service intro url with the shop id and the literal 1 and sets action to
 * "QuestionInsert", both before super.onCreate. It then sets the about-shop title.
 */
package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;

import app.bootstrap.StringRes2;

public class ShopServiceIntroFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = String.format(LineConfig.getShopServiceIntroUrlFormat(), LineConfig.logger.getShopId(), 1);
        action = "QuestionInsert";
        super.onCreate(savedInstanceState);
        title = getString(StringRes2.actionbar_title_about_shop);
        this.setToolbarTitle(title);
    }
}
