/*
 * Web view fragment that shows a member level or card description. onCreate reads the arguments
 * and prefixes the inherited HTML with a viewport tag; onActivityCreated, which runs later, uses
 * those values to set the title, records a page view and sets up the question icon.
 */
package com.torlanix.brivanor.v2.level;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.bootstrap.BrivaNorTracker;
import app.bootstrap.StringRes2;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.web.WebViewWithControlsFragment;

public class MemberLevelDescriptionFragment extends WebViewWithControlsFragment {
    public String memberCardName;
    public String descType;

    public enum DescType{
        CardDesc,
        MemberLevelDesc
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The argument is compared with the enum constant's name, so only "CardDesc" puts the card
        // name in the title; any other value, including the empty default, keeps the inherited
        // title.
        if(DescType.CardDesc.toString().equals(descType) ) {
            setTitleText(this.getString(StringRes2.member_level_card_desc,memberCardName));
        }

        BrivaNorTracker.INSTANCE.trackPage(this.getActivity(),false);

        // The question icon is set up only when the host is a ContentFragmentHolderActivity.
        if(this.getActivity() instanceof ContentFragmentHolderActivity){
            ((ContentFragmentHolderActivity) this.getActivity()).setupQuestionIcon();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must not be null here; missing keys fall back to empty strings.
        memberCardName = getArguments().getString("MemberCardName", "");
        descType = getArguments().getString("DescType", "");


        // The viewport tag makes the page as wide as the device and turns off user zoom.
        htmlContent = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n" + htmlContent;
    }
}
