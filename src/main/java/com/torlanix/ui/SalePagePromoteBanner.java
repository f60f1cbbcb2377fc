/*
 * Shows the sale page's promotions that are running now as pages in a BannerViewFlipper. Each page
 * has the promotion's rules joined with "/" and its start-to-end time, and a click logs analytics
 * and opens that promotion's detail. initView builds the flipper once. Each setPromotions call
 * rebuilds its pages from the list it is given.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import m4.DensityUtils;

import promotiondata.PromotionBannerData;

import app.bootstrap.StringRes2;
import app.bootstrap.AppContext;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import date.DateFormatter;
import date.DateUtils;

import price.PriceFormatHelper;

import analytics.AnalyticsTracker;

import navigation.ActivityFinisher;

public class SalePagePromoteBanner extends RelativeLayout {

    public BannerViewFlipper promoteBannerPager;

    public SalePagePromoteBanner(Context context) {
        super(context);
        this.initView();

    }

    public SalePagePromoteBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The inflated container is never added to this view. It is used only to find the
        // ViewPager that is handed to the flipper as its parent pager.
        View container = inflater.inflate(LayoutResources.salepage_promote_banner, null);
        promoteBannerPager = new BannerViewFlipper(getContext());
        promoteBannerPager.setParentViewPager((ViewPager) container.findViewById(IdRes2.salepage_promote_banner_pager));
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        promoteBannerPager.setLayoutParams(param);
        promoteBannerPager.setIndicatorPaddingBottom(10f);
        this.addView(promoteBannerPager);
    }

    public void setPromotions(List<PromotionBannerData> promotions, @Nullable final Integer categoryId) {

        // A null or empty list returns before removeAllViews, so the pages already shown stay in
        // place.
        if (promotions == null || promotions.isEmpty()) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        promoteBannerPager.removeAllViews();

        FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // An 8 converted by DensityUtils.dpToPx as the bottom margin. It applies only when the
        // list has more than one entry, counted before the date filter. So with two promotions,
        // one of them expired, the single page shown still gets the margin.
        rp.setMargins(0, 0, 0, DensityUtils.dpToPx(8, AppContext.getResources().getDisplayMetrics()));

        for (final PromotionBannerData item : promotions) {

            // Promotions whose time range does not include now are skipped. If every entry is
            // skipped, the flipper is left empty because it was cleared above.
            if (!DateUtils.isNowInRange(item.startTime.getTimeMillis(), item.endTime.getTimeMillis())) {
                continue;
            }

            final View promoteContent = inflater.inflate(LayoutResources.salepage_promote_banner_content, null);
            if (promotions.size() > 1) {
                promoteContent.setLayoutParams(rp);
            }

            TextView promoteRules = promoteContent.findViewById(IdRes2.salepage_promote_rules);
            TextView promoteTimes = promoteContent.findViewById(IdRes2.salepage_promote_times);

            StringBuilder sb = new StringBuilder("");
            // Rules are joined with "/" and no separator after the last one: ["A","B","C"] gives
            // "A/B/C", one rule gives just that rule, and no rules give "".
            for (int i = 0; i < item.rules.size(); i++) {
                sb.append(item.rules.get(i));
                if (i < item.rules.size() - 1) {
                    sb.append("/");
                }
            }
            promoteRules.setText(PriceFormatHelper.fromHtml(getContext().getString(StringRes2.sale_page_section_item, sb.toString())));

            DateFormatter df = new DateFormatter(item.startTime.getTimeMillis(), item.endTime.getTimeMillis());
            df.showTime = true;
            promoteTimes.setText(df.toString());

            promoteContent.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A null categoryId is passed through String.valueOf(Object), so it is logged
                    // as the text "null".
                    AnalyticsTracker.getInstance().trackPromotionClick(getContext().getString(StringRes2.fa_category_gift),
                            String.valueOf(item.id), item.name, getContext().getString(StringRes2.fa_sale_page_category),
                            String.valueOf(categoryId), null);
                    ActivityFinisher.openPromotionDetail(getContext(), item.id, false);
                }
            });

            promoteBannerPager.addView(promoteContent);
        }

        // Flipping starts only with two or more pages; a single page stays still.
        if (promoteBannerPager.getChildCount() > 1) {
            promoteBannerPager.startFlipping();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
