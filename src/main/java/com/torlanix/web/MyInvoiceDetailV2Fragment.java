/*
 * Sets no url of its own; after the base onCreate it only sets and shows the invoice-detail
 * toolbar title.
 */
package com.torlanix.web;

import android.os.Bundle;

import app.bootstrap.StringRes2;

public class MyInvoiceDetailV2Fragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getString(StringRes2.actionbar_title_invoice_detail);
        setToolbarTitle(title);
    }

}
