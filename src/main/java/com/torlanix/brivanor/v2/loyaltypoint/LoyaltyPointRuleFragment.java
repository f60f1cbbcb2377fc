/*
 * A web view screen whose action bar shows the loyalty point instruction title, set once the
 * parent's onCreate has run.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.os.Bundle;

import app.bootstrap.StringRes2;

import com.torlanix.web.WebViewWithControlsFragment;

public class LoyaltyPointRuleFragment extends WebViewWithControlsFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is stored in actionBarTitle as well as applied right away.
        setActionBarTitle(actionBarTitle = getString(StringRes2.actionbar_title_loyalty_point_instruction));
    }
}
