/*
 * Shows the rules of one reach-quantity promotion from a PromotionDetail passed as a parcelable
 * argument. The screen holds the title, a formatted date range and the detail text. The rules form
 * one red text block followed by an uncolored note, and a description is filled with four
 * formatted prices and rendered as HTML.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.promotion.PromotionDetail;

import java.math.BigDecimal;

import theme.ThemeManager;
import theme.ColorUtils;

import cartresources.CartColors;
import cartresources.CartIds;
import cartresources.CartLayouts;
import cartresources.CartStrings;

import app.bootstrap.StringRes2;

import date.DateRangeFormatter;

import price.PriceFormatBuilder;
import price.PriceFormatHelper;

public class ShoppingCartReachQtyPromoteRuleFragment extends ActionBarFragment {

    public TextView titleView;
    public TextView dateView;
    public TextView detailView;
    public LinearLayout ruleLayout;
    public TextView descriptionView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.setActionBarTitle(this.getString(CartStrings.shoppingcart_reachqty_rule_title));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(CartLayouts.shoppingcart_reachqty_promoterule, null);

    	// The argument key is spelled promotion_detial, and a caller must use exactly that key.
    	PromotionDetail promotionDetail = this.getArguments().getParcelable("promotion_detial");

        this.titleView = (TextView)view.findViewById(CartIds.shoppingcart_reachqty_promoterule_title);
        this.titleView.setTextColor(ThemeManager.getInstance().getTextColor(ColorUtils.getTextColorId()));
        this.dateView = (TextView)view.findViewById(CartIds.shoppingcart_reachqty_promoterule_date);
        this.detailView = (TextView)view.findViewById(CartIds.shoppingcart_reachqty_promoterule_detail);
        this.ruleLayout = (LinearLayout)view.findViewById(CartIds.shoppingcart_reachqty_promoterule_rule);
        this.descriptionView = (TextView)view.findViewById(CartIds.shoppingcart_reachqty_promoterule_description);

        this.titleView.setText(promotionDetail.PromotionDetail.Title);
		// StartTime and EndTime return their time as strings, which are parsed to longs before the
		// range is formatted.
		DateRangeFormatter dateFormatter = new DateRangeFormatter(
				Long.parseLong(promotionDetail.PromotionDetail.StartTime.getTime()),
				Long.parseLong(promotionDetail.PromotionDetail.EndTime.getTime()));
		dateFormatter.applyDefaultFormat();
		this.dateView.setText(dateFormatter.toString());
		this.detailView.setText(promotionDetail.PromotionDetail.Detail);

		// Inflated with attachToRoot false, so it takes the rule layout's parameters but is added
		// only after its text is set.
		TextView promotionRuleLayout = (TextView)inflater.inflate(CartLayouts.shoppingcart_reachqty_promoterule_rule_layout, this.ruleLayout, false);
        StringBuilder txtRules = new StringBuilder();
        // Each rule goes through the dot format string, and every rule after the first is preceded
        // by the nextline string. With rules A and B the builder holds dot(A), nextline, dot(B).
        for (String rule : promotionDetail.PromotionDetail.Rules) {
            if (txtRules.length() == 0) {
                txtRules.append(this.getString(StringRes2.product_salepage_startwith_dot, rule));
            } else {
                txtRules.append(this.getContext().getString(StringRes2.nextline)).append(this.getString(StringRes2.product_salepage_startwith_dot, rule));
            }
        }
        // Only the rules are colored, not the trailing note
        int ruleLength = txtRules.length();

        // ruleLength is taken before the note is appended, so the red span runs from 0 to the end
        // of the last rule. With no rules it is 0, the span is empty and the text begins with the
        // separator.
        SpannableString spannableString = new SpannableString(txtRules.append(this.getContext().getString(StringRes2.nextline)).append(this.getString(StringRes2.product_salepage_startwith_dot, this.getString(CartStrings.shoppingcart_circular_added))));
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.getContext(), CartColors.cms_color_regularRed)), 0, ruleLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        promotionRuleLayout.setText(spannableString);
        this.ruleLayout.addView(promotionRuleLayout);

        // Four PriceFormatBuilders, each built from 100 with simpleFormat set, supply the four
        // arguments of the description string in order.
        PriceFormatBuilder firstPrice = PriceFormatHelper.from(BigDecimal.valueOf(100L));
        firstPrice.simpleFormat = true;
        PriceFormatBuilder secondPrice = PriceFormatHelper.from(BigDecimal.valueOf(100L));
        secondPrice.simpleFormat = true;
        PriceFormatBuilder thirdPrice = PriceFormatHelper.from(BigDecimal.valueOf(100L));
        thirdPrice.simpleFormat = true;
        PriceFormatBuilder fourthPrice = PriceFormatHelper.from(BigDecimal.valueOf(100L));
        fourthPrice.simpleFormat = true;

        // The filled description is parsed as HTML, so markup in the string resource is rendered
        // around the inserted prices.
        this.descriptionView.setText(Html.fromHtml(
                this.getString(CartStrings.select_coupon_caculate_description,
                        firstPrice.toString(),
                        secondPrice.toString(),
                        thirdPrice.toString(),
                        fourthPrice.toString())));

        return view;
    }
}
