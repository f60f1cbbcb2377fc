/*
 * Shows a read-only summary of one promotion: name, time range, rules, description, target member
 * tier, and a notice when some sale pages are excluded. All data comes from a PromotionV2Data
 * parcelable nested inside the intent extras, and every view is filled once in onCreate.
 */
package com.torlanix.module.promotion.ui.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cc.InfoNavigationListener;

import com.torlanix.activity.NyBaseDrawerActivity;
import com.torlanix.data.model.promotion.v2.PromotionTargetMemberTierList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import java.util.List;

import ra.PromotionRulesFormatter;

import s2.PromotionTypes;

import app.bootstrap.BrivaNorTracker;
import app.bootstrap.IdRes;

import sb.R;

import date.DateFormatter;

public class PromoteInfoActivity extends NyBaseDrawerActivity {

    public TextView titleView;
    public TextView timeBetweenView;
    public TextView rulesView;
    public TextView descriptionView;
    public TextView memberLevelView;
    public PromotionV2Data promotionData;
    public TextView excludeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promoteinfo_activity_layout);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        setSupportActionBar((Toolbar) findViewById(IdRes.toolbar));
        setActionBarTitle(R.string.strings_promote_promote_activity_infp);
        setNavigationClickListener(new InfoNavigationListener(this));

        // The nested argument bundle is required: getBundle returns null when the key is absent,
        // and the next line dereferences it.
        Bundle promotionDataBundle = bundle.getBundle("com.torlanix.base.utils.navigator.argument.provider.PromotionInfoArgumentProvider.RealArgument");
        promotionData = promotionDataBundle.getParcelable("com.torlanix.promoteinfo.activity.data");

        titleView = findViewById(R.id.promote_info_title);
        excludeView = findViewById(R.id.promote_info_exclude);
        timeBetweenView = findViewById(R.id.promote_info_time_between);
        rulesView = findViewById(R.id.promote_info_rules);
        memberLevelView = findViewById(R.id.promote_crm_member_level);
        descriptionView = findViewById(R.id.promote_info_description);

        titleView.setText(promotionData.getName());
        String startTime = promotionData.getStartDateTime().getTime();
        String endTime = promotionData.getEndDateTime().getTime();
        // Regular promotions hide the time range. For the rest, both times are parsed as longs, so
        // they must be numeric strings or parseLong throws.
        boolean isRegular = promotionData.isRegular();
        if (isRegular) {
            timeBetweenView.setVisibility(View.GONE);
        } else {
            timeBetweenView.setVisibility(View.VISIBLE);
            DateFormatter calculator = new DateFormatter(Long.parseLong(startTime), Long.parseLong(endTime));
            calculator.calculate();
            timeBetweenView.setText(calculator.toString());
        }
        // Promotion rules
        String promotionRulesStr = PromotionRulesFormatter.format(this, promotionData);
        rulesView.setText(promotionRulesStr);

        descriptionView.setText(promotionData.getDescription());

        // Type five shows the first target tier's card name, so its tier list must then hold at
        // least one entry.
        if (PromotionTypes.isTypeFive(promotionData.getTypeDef(), promotionData.getDiscountTypeDef())) {
            memberLevelView.setVisibility(View.VISIBLE);
            List<PromotionTargetMemberTierList> promotionTargetMemberTierLists = promotionData.getPromotionTargetMemberTierList();
            String crmCurrentMemberLevel = getString(R.string.strings_promote_crm_member,
                    promotionTargetMemberTierLists.get(0).getCrmShopMemberCardName());
            memberLevelView.setText(crmCurrentMemberLevel);
        } else {
            memberLevelView.setVisibility(View.GONE);
        }

        // The excluded-sale-page notice shows only when the flag is set.
        excludeView.setVisibility(promotionData.isHasExcludedSalePage() ? View.VISIBLE : View.GONE);

        BrivaNorTracker.INSTANCE.trackPage(this, false);
    }
}
