/*
 * A LinearLayout that inflates the upgrade-condition layout into itself and exposes the inflated
 * parts as public fields. TierPagerAdapter.instantiateItem fills these fields for one tier page
 * and appends ConditionProgressView rows to rateLayout.
 */
package com.torlanix.brivanor.v2.level;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.ui.tradesorder.ViewUtils;

public class UpgradeConditionView extends LinearLayout {

    public TextView questionText;
    public ImageView questionImage;
    public LinearLayout rateLayout;
    public TextView descTitleText;
    public WebView descWebView;
    public TextView renewRuleTitleText;
    public TextView renewRuleText;

    public UpgradeConditionView(Context context) {
        super(context);
        // Because attachToRoot is true, this view becomes the layout's parent, so the lookups
        // below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(LayoutResources.member_level_upgrade_view, this, true);
        questionImage = view.findViewById(IdRes2.img_member_level_question);
        questionText = view.findViewById(IdRes2.txv_member_level_question);
        rateLayout = view.findViewById(IdRes2.member_level_upgrade_rate_layout);
        descTitleText = view.findViewById(IdRes2.member_level_upgrade_desc_title);
        renewRuleTitleText = view.findViewById(IdRes2.member_level_upgrade_renew_rule_title);
        renewRuleText = view.findViewById(IdRes2.member_level_upgrade_renew_rule);
        descWebView = view.findViewById(IdRes2.member_level_upgrade_desc);
        // A transparent background lets the page background show behind the HTML description.
        descWebView.setBackgroundColor(Color.TRANSPARENT);
        ViewUtils.configureWebView(descWebView, false);
    }


}
