/*
 * Opens MemberLevelDescriptionFragment for one card tier when the attached view is tapped. The
 * navigation extras carry the card-description type, the tier's card name and the fragment's card
 * HTML. MemberLevelFragment attaches it to its detail text in onResume.
 */
package com.torlanix.brivanor.v2.level;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.brivanor.CrmMemberTier;

import navigation.target.ContentFragmentNavigation;

public class CardDescClickListener implements View.OnClickListener {

    public final MemberLevelFragment fragment;
    public final CrmMemberTier tier;

    public CardDescClickListener(MemberLevelFragment fragment, CrmMemberTier tier) {
        this.fragment = fragment;
        this.tier = tier;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        // The description is read at click time rather than in the constructor. cardInfo is the
        // matching card, which onResume assigns before attaching this listener.
        String htmlData = fragment.cardInfo.Description;
        Bundle memzoneBundle = com.facebook.share.widget.StringPairBundle.of("DescType",
            MemberLevelDescriptionFragment.DescType.CardDesc.toString(), "MemberCardName", tier.MemberCardName);
        memzoneBundle.putString("com.torlanix.extra.html", htmlData);
        memzoneBundle.putBoolean("com.torlanix.extra.ismodifytitle", false);
        ContentFragmentNavigation target = ContentFragmentNavigation.create(MemberLevelDescriptionFragment.class);
        target.extras = memzoneBundle;
        target.navigate(activity);
    }

}
