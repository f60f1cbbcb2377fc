package com.torlanix.web;

import android.os.Bundle;

import app.bootstrap.StringRes2;
import app.bootstrap.BrivaNorTracker;

public class MemberRightFragment extends WebViewWithControlsFragment {

    @Override
    public void onActivityCreated(Bundle s) {
        super.onActivityCreated(s);
        setToolbarTitle(title);
        // The back button and tracking apply only when this flag is true. Missing arguments count
        // as false.
        if (getArguments() != null && getArguments().getBoolean("com.torlanix.extra.is.need.show.back")) {
            if (getActivity() instanceof WebViewContentActivity) {
                ((WebViewContentActivity) getActivity()).showBackButton();
            }
            BrivaNorTracker.INSTANCE.trackPage(getActivity(), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = getString(StringRes2.member_right_announcement);
        // This runs after super.onCreate, so the viewport meta is prefixed to the html held at that
        // point; without html the page loads its url.
        if (this.html != null) this.html = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n" + this.html;
    }

}
