/*
 * Deprecated trade detail page that reads its url from MyTradesDetailFragmentArgs after
 * super.onCreate. requireArguments throws IllegalStateException when the fragment was created
 * without arguments.
 */
package com.torlanix.web;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs;

import app.bootstrap.StringRes2;

@Deprecated
public class MyTradesOrderDetailFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTradesDetailFragmentArgs args = MyTradesDetailFragmentArgs.fromBundle(requireArguments());
        url = args.url;
        title = getString(StringRes2.actionbar_title_trade_detail);
        this.setToolbarTitle(title);
    }
}
