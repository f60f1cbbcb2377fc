package com.torlanix.web;

import android.os.Bundle;

import a6.LineConfig;
import a6.UrlHelper;
import a6.UrlProvider;

import app.bootstrap.StringRes2;

public class MyInvoiceBooksFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The URL is assembled and assigned before super.onCreate so the base class sees it.
        StringBuilder builder = new StringBuilder("https://");
        UrlHelper.append(LineConfig.logger, builder, "/MyAccount/InvoiceList?&shopId=");
        this.url = UrlProvider.buildUrl(LineConfig.logger, builder);
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate and then pushed to the toolbar.
        title = getString(StringRes2.actionbar_title_invoice_book);
        setToolbarTitle(title);
    }
}
