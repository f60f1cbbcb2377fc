/*
 * Displays the member card's benefit text. onCreateView inflates the layout, finds the text view
 * and reads the member data from the arguments. onActivityCreated sets a fixed title. onResume
 * writes the benefit into the text view, so the text is set again each time the fragment resumes.
 */
package com.torlanix.brivanor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.StringRes2;

/**
 * Shows the member card's benefit text from the data passed as "BRIVANOR_DATA".
 */
public class BrivanorMemberRightFragment extends ActionBarFragment {

    public TextView benefitText;
    public VipMemberDataRoot memberData;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setActionBarTitle(StringRes2.brivanor_memberright);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.brivanor_privacy_layout, container, false);
        benefitText = view.findViewById(IdRes2.brivanor_memberright_privacy);
        Bundle bundle = this.getArguments();
        // Read here so that onResume, which runs later, can use it; the arguments bundle must
        // exist.
        memberData = bundle.getParcelable("BRIVANOR_DATA");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Walks datum, then card, then benefit with no null checks, so every level must be present
        // in the passed data.
        String benefit = memberData.getDatum().getVipShopMemberCard().getBenefit();
        benefitText.setText(benefit);
    }
}
