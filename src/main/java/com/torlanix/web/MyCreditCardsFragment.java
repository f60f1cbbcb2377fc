/*
 * Points the base web screen at the member's card list and puts a fixed title in the toolbar.
 */
package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;
import a6.UrlHelper;
import a6.UrlProvider;

import app.bootstrap.StringRes2;

/** The member's saved credit cards, the shop's web page in the member zone. */
public class MyCreditCardsFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        StringBuilder builder = new StringBuilder("https://");
        UrlHelper.append(LineConfig.logger, builder, "/MyAccount/CreditCardList?&shopId=");
        // Assigned before super.onCreate so the base keeps it instead of reading ARG_URL.
        this.url = UrlProvider.buildUrl(LineConfig.logger, builder);
        super.onCreate(savedInstanceState);
        // A non-null title also keeps the page's own title from replacing this one.
        title = getString(StringRes2.brivanor_credit_card_common);
        setToolbarTitle(title);
    }
}
