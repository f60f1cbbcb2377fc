package com.torlanix.brivanor;

import android.os.Bundle;

import com.torlanix.web.WebViewWithControlsFragment;

import a6.LineConfig;

/** The shop's page where a member binds their in-store membership ("com.memberzonesetting.memberid": the member). */
public class BrivanorStoreMemberBindingFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.url = LineConfig.getLocationMemberBindingUrl(requireArguments().getLong("com.memberzonesetting.memberid"));
        this.title = this.getString(com.torlanix.R.string.store_member_binding_title);
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(this.title);
    }
}
