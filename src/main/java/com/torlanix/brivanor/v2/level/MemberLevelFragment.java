/*
 * Shows a member's current card tier: the card image and name, the trade total and limit date, the
 * expiry and renewal rule, and a tabbed pager of higher tiers with their conditions. onCreate
 * reads the tier, the card data and an optional custom description from the arguments.
 * onCreateView binds the views and an empty TierPagerAdapter. onResume then fills everything from
 * the MemberCardList entry whose Level equals the tier's level. The pager holds one TierItem per
 * visible card at or above the first higher level, and the adapter turns each item into an
 * UpgradeConditionView. The options-menu item and CardDescClickListener both open
 * MemberLevelDescriptionFragment, the first with a server URL and the second with the card's HTML.
 */
package com.torlanix.brivanor.v2.level;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.MemberCardInfo;
import com.torlanix.data.model.brivanor.MemberRenewCondition;
import com.torlanix.data.model.brivanor.MemberUpgradeCondition;
import com.torlanix.views.TorlanixEmptyView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TimeZone;

import app.bootstrap.AppContext;
import app.bootstrap.ColorResources;
import app.bootstrap.DrawableResourceIds;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;
import app.bootstrap.MenuIds;
import app.bootstrap.StringRes2;

import analytics.AnalyticsTracker;
import appcontext.AppContextHolder;
import theme.ColorRes;
import formatter.BankListFormatter;
import image.ImageLoader;
import config.ServerConfig;
import date.DateFormatter;
import date.DateUtils;
import levelview.ConditionProgressView;
import app.brivanor.viewmodel.MemberRegistrationRules;
import navigation.target.ContentFragmentNavigation;
import price.PriceFormatBuilder;
import price.PriceFormatHelper;
import theme.ActionBarStyle;
import m4.DensityUtils;
import theme.DrawableFactory;
import theme.ThemeManager;

public class MemberLevelFragment extends ActionBarFragment {

    public TextView updateTimeText;
    public TextView cardNameText;
    public TextView expirationText;
    public TextView tradesText;
    public TextView tradesLimitText;
    public TextView renewRuleText;
    public TextView detailText;
    public TextView tradesTitleText;

    /**
     * tier and cardData come from the arguments in onCreate, and onResume dereferences both
     * without null checks.
     */
    public CrmMemberTier tier;
    public CrmShopMemberCardData cardData;
    /**
     * Holds the entry of cardData.MemberCardList whose Level equals tier.MemberCardLevel. It stays
     * null when no entry matches, and CardDescClickListener reads its Description.
     */
    public MemberCardInfo cardInfo;
    /**
     * Falls back to an empty string when the argument is absent. Each pager page shows it beside
     * the question icon only when it is non-empty.
     */
    public String calculateDescription;

    public Group ruleGroup;
    public Group highestLayout;
    public MemberLevelViewPager viewPager;
    /**
     * Its item count also serves as the loaded flag checked at the start of onResume.
     */
    public TierPagerAdapter adapter;

    public SlidingTabLayout tabLayout;
    public ScrollView scrollView;
    public TorlanixEmptyView upgradeView;
    public TextView upgradeTitleText;
    public ImageView cardImage;

    @Override
    public ActionBarStyle getActionBarLevel() {
        return ActionBarStyle.LevelZero;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setActionBarTitle(StringRes2.brivanor_member_level_description);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
        // getArguments() must be non-null here, so a fragment created without arguments fails on
        // this line.
        tier = getArguments().getParcelable("CrmMemberTier");
        cardData = getArguments().getParcelable("CrmShopMemberCardData");
        calculateDescription = getArguments().getString("MemberTierCalculateDescription", "");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuIds.member_level_menu, menu);
        MenuItem questionMark = menu.findItem(IdRes2.action_member_level_desc);
        // The question icon is tinted with the colour ThemeManager resolves from the
        // btn_navi_cardqa colour and the default sub-theme colour.
        questionMark.setIcon(DrawableFactory.createIconDrawable(this.getContext(), StringRes2.icon_question,
            ThemeManager.getInstance().resolveNavigationIconColor(AppContextHolder.getInstance().getContext().getColor(ColorRes.btn_navi_cardqa), ColorResources.default_sub_theme_color)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(LayoutResources.member_level_desc_layout, container, false);
        tabLayout = rootView.findViewById(IdRes2.member_level_desc_tab);
        // Converts 16dp to pixels for the current density, for example 32 px at a density of 2.0.
        // The result is passed as the second FlexMargin value.
        int offset = DensityUtils.dpToPixels(16f, this.getResources().getDisplayMetrics());
        tabLayout.flexType = SlidingTabLayout.FlexType.WrapWithMargin;
        tabLayout.flexMargin = new SlidingTabLayout.FlexMargin(0, offset);

        viewPager = rootView.findViewById(IdRes2.member_level_desc_pager);
        scrollView = rootView.findViewById(IdRes2.member_level_desc_scrollview);
        upgradeView = rootView.findViewById(IdRes2.member_level_upgrade_view);
        highestLayout = rootView.findViewById(IdRes2.member_level_highest_layout);

        cardImage = rootView.findViewById(IdRes2.member_level_desc_card_card_img);
        upgradeTitleText = rootView.findViewById(IdRes2.member_level_desc_upgrade_title);
        updateTimeText = rootView.findViewById(IdRes2.member_level_desc_card_updatetime);
        cardNameText = rootView.findViewById(IdRes2.member_level_desc_card_cardname);
        expirationText = rootView.findViewById(IdRes2.member_level_desc_card_expiration);
        tradesTitleText = rootView.findViewById(IdRes2.member_level_desc_card_trades_title);
        tradesText = rootView.findViewById(IdRes2.member_level_desc_card_trades);
        tradesLimitText = rootView.findViewById(IdRes2.member_level_desc_card_trades_limit);
        renewRuleText = rootView.findViewById(IdRes2.member_level_desc_card_renew_rule);
        detailText = rootView.findViewById(IdRes2.member_level_desc_card_detail);
        ruleGroup = rootView.findViewById(IdRes2.member_level_rule_group);

        adapter = new TierPagerAdapter();
        // The adapter starts empty, and onResume fills it once the card data has been matched.
        viewPager.setAdapter(adapter);

        // loading default bg
        Bitmap bitmapDefaultBg = BitmapFactory.decodeResource(this.getResources(), DrawableResourceIds.bg_member_defaultcard);
        // This background stays until imageTarget receives the downloaded card bitmap.
        cardImage.setImageDrawable(createRoundedBitmap(bitmapDefaultBg));

        return rootView;
    }

    public final RoundedBitmapDrawable createRoundedBitmap(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(this.getResources(), bitmap);
        // Uses a 10dp corner radius. The default background and the downloaded bitmap both go
        // through this method, so they have the same corners.
        drawable.setCornerRadius(DensityUtils.dpToPixel(10f, this.getResources().getDisplayMetrics()));
        return drawable;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdRes2.action_member_level_desc) {
            FragmentActivity activity = getActivity();
            Bundle memzoneBundle = com.facebook.share.widget.StringPairBundle.of("DescType",
                MemberLevelDescriptionFragment.DescType.MemberLevelDesc.toString(), "MemberCardName", "");
            // The description page is loaded from a fixed path on the host that ServerConfig
            // reports. This button passes an empty card name.
            memzoneBundle.putString("com.torlanix.extra.url", "https://" + ServerConfig.instance.getHost() + "/V2/CRMShopMemberCard/Description");
            ContentFragmentNavigation target = ContentFragmentNavigation.create(MemberLevelDescriptionFragment.class);
            target.extras = memzoneBundle;
            target.navigate(activity);
        }
        // Returns true for every item, so any selection is consumed here and not passed on.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Avoid reloading data
        if (adapter.getCount() != 0) {
            // Only a filled pager counts as loaded. The no-match, highest-level and all-hidden
            // paths leave the adapter empty, so they run again on every resume.
            return;
        }

        final CrmShopMemberCardData cardData = this.cardData;
        final CrmMemberTier tier = this.tier;

        // Stays true when no card has the tier's level. The first matching card wins and is kept
        // in cardInfo.
        boolean showNoUpgradeCondition = true;
        for (MemberCardInfo cardInfo : cardData.MemberCardList) {
            if (cardInfo.Level == tier.MemberCardLevel) {
                this.cardInfo = cardInfo;
                showNoUpgradeCondition = false;
                break;
            }
        }

        if (showNoUpgradeCondition) {
            // With no matching card, the scroll view is replaced by upgradeView and nothing else
            // on the screen is filled.
            scrollView.setVisibility(View.GONE);
            upgradeView.setVisibility(View.VISIBLE);
            return;
        }

        // cardImagePath
        ImageLoader.with(this.getContext()).load(
            "https:" + tier.MemberCardImagePath,
            imageTarget);

        // tier.DailySummary must be non-null. It also supplies TradesSum below and for the pager's
        // progress bars.
        updateTimeText.setText(this.getString(StringRes2.member_level_updatetime, tier.DailySummary.UpdatedDate));
        cardNameText.setText(tier.MemberCardName);

        tradesTitleText.setText(this.getContext().getString(StringRes2.member_level_trades_sum_title_v1));
        PriceFormatBuilder tradesSumFormat = PriceFormatHelper.from(tier.DailySummary.TradesSum);
        tradesSumFormat.showSymbol = true;
        tradesText.setText(tradesSumFormat.toString());
        tradesText.setTextColor(ThemeManager.getInstance().resolveTextColor(
            ContextCompat.getColor(getContext(), ColorResources.cms_color_black_40)));

        // A null end date gives an empty string, so the limit label is filled with nothing.
        String limitTradesSumString = tier.TradesSumEndDateTime != null
            ? new DateFormatter(tier.TradesSumEndDateTime).toString()
            : "";
        // A date string equal to this far-future sentinel is shown as the localized "forever" text
        // instead.
        if (limitTradesSumString.equals("9999/12/31")) {
            limitTradesSumString = AppContext.getResources().getString(StringRes2.brivanor_forever);
        }
        tradesLimitText.setText(getString(StringRes2.member_level_limitdate, limitTradesSumString));

        // When isTierLevelMatchingCard returns false, a dated expiry and a renewal amount are
        // shown. Otherwise both lines show the permanent text.
        if (!MemberRegistrationRules.isTierLevelMatchingCard(tier, cardData)) {
            TorlanixDate dateCrntExpiration = tier.EndDateTime;
            // The time zone is built as GMT followed by whatever getTimezone returns, so the date
            // is printed in that zone and not the device's zone.
            String enddate = DateUtils.format(
                dateCrntExpiration.getTimeLong(),
                DateUtils.getDateFormat(),
                TimeZone.getTimeZone("GMT" + dateCrntExpiration.getTimezone()));
            expirationText.setText(getString(StringRes2.member_level_expirydate, enddate));
            // Stays zero when the matching card has no renew conditions. Only the first
            // condition's Value is used; for example, conditions of 500 and 50 show 500.
            BigDecimal renewAmount = BigDecimal.ZERO;
            for (MemberCardInfo cardInfo : cardData.MemberCardList) {
                if (cardInfo.Level == tier.MemberCardLevel && cardInfo.RenewConditionList != null && cardInfo.RenewConditionList.size() > 0) {
                    renewAmount = cardInfo.RenewConditionList.get(0).Value;
                    break;
                }
            }
            PriceFormatBuilder renewAmountFormat = PriceFormatHelper.from(renewAmount);
            renewAmountFormat.showSymbol = true;
            renewRuleText.setText(getString(StringRes2.member_level_renew_rule, enddate, renewAmountFormat.toString()));
        }
        else {
            expirationText.setText(getString(StringRes2.member_level_expirydate, getString(StringRes2.member_level_permanent)));
            renewRuleText.setText(StringRes2.member_level_permanent);
        }

        // vip description
        if (!BankListFormatter.isNullOrEmpty(cardData.MemberCardSetting.Description)) {
            // The tap opens the card description through CardDescClickListener, using the tier
            // captured at this point.
            detailText.setVisibility(View.VISIBLE);
            detailText.setOnClickListener(new CardDescClickListener(this, tier));
        } else {
            detailText.setVisibility(View.GONE);
        }

        // rule group
        boolean isItemLevelNull = true;
        // isItemLevelNull ends false only when the matching card's isSpecificItemLevel is true. A
        // null flag keeps the default, so the rule group is shown.
        for (MemberCardInfo cardInfo : cardData.MemberCardList) {
            if (cardInfo.Level == tier.MemberCardLevel && cardInfo.isSpecificItemLevel != null) {
                isItemLevelNull = !cardInfo.isSpecificItemLevel;
                break;
            }
        }

        if (isItemLevelNull) {
            ruleGroup.setVisibility(View.VISIBLE);
        } else {
            ruleGroup.setVisibility(View.GONE);
        }

        scrollView.setVisibility(View.VISIBLE);

        // Is highest level config
        int highestMemberLevel = 0;
        // Takes the maximum Level over all cards, starting from zero; levels 1, 2 and 3 give 3. A
        // tier at that level gets no pager, only highestLayout.
        for (MemberCardInfo level : cardData.MemberCardList) {
            if (level.Level > highestMemberLevel) {
                highestMemberLevel = level.Level;
            }
        }
        if (tier.MemberCardLevel == highestMemberLevel) {
            showHighestLevelOnly();
            return;
        }

        viewPager.setVisibility(View.VISIBLE);
        // The adapter reads this tier's DailySummary.TradesSum when it draws TradesSum progress.
        adapter.tier = tier;
        // first level in the list above the current one
        int nextLevel = Integer.MAX_VALUE;
        // Takes the first higher card in list order, not the smallest higher level; with levels 1,
        // 2, 3, 4 and a tier at 2 it yields 3. If no card is higher, the value stays
        // Integer.MAX_VALUE, no card passes the filter, and the empty-pager check below applies.
        for (MemberCardInfo level : cardData.MemberCardList) {
            if (level.Level > tier.MemberCardLevel) {
                nextLevel = level.Level;
                break;
            }
        }
        for (MemberCardInfo card : cardData.MemberCardList) {
            // Skips every card below nextLevel, including the current tier's card. In the example
            // above, cards 3 and 4 pass.
            if (card.Level < nextLevel) {
                continue;
            }
            // A card is added unless its isHiddenLevel is true, and a null flag counts as not
            // hidden.
            boolean hideFromShoppingApp = true; // default value
            if (card.isHiddenLevel != null) {
                hideFromShoppingApp = !card.isHiddenLevel;
            }
            if (hideFromShoppingApp) {
                // Only cards at exactly nextLevel get true; in the example, card 3 gets true and
                // card 4 gets false. The adapter shows TierByTier conditions only on pages whose
                // item is true.
                TierItem item = new TierItem(card, card.Level == nextLevel);
                adapter.items.add(item);
            }
        }
        adapter.notifyDataSetChanged();

        tabLayout.setViewPager(viewPager);

        // Every higher card can be hidden, which leaves the pager empty. The screen then falls
        // back to the highest-level layout.
        if (adapter.getCount() == 0) {
            showHighestLevelOnly();
        }
    }

    /**
     * Replaces the upgrade title, tabs and pager with highestLayout. The scroll view and card
     * details stay as onResume set them.
     */
    public final void showHighestLevelOnly() {
        highestLayout.setVisibility(View.VISIBLE);
        upgradeTitleText.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Builds each page on demand from items. The page view itself is the key object returned by
     * instantiateItem, which is why isViewFromObject compares by identity.
     */
    public class TierPagerAdapter extends PagerAdapter {

        public ArrayList<TierItem> items = new ArrayList<>();
        /**
         * Set in onResume before any items are added. instantiateItem dereferences it for
         * TradesSum progress.
         */
        public CrmMemberTier tier;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object any) {
            return view == any;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Creates a new view for every position with no recycling, and destroyItem removes it
            // from the container again.
            UpgradeConditionView view = new UpgradeConditionView(getContext());
            final TierItem item = items.get(position);
            CrmMemberTier currentTier = this.tier;
            String levelTitle = MemberLevelFragment.this.calculateDescription;
            MemberCardInfo info = item.cardInfo;

            // levelTitle
            view.renewRuleTitleText.setText(view.getContext().getString(
                StringRes2.member_level_upgrade_renew_rule,
                info.Name));

            // some custom description
            if (levelTitle != null && !levelTitle.isEmpty()) {
                // Without text, questionText and questionImage keep the visibility set in the
                // layout.
                view.questionText.setText(levelTitle);
                view.questionText.setVisibility(View.VISIBLE);
                view.questionImage.setVisibility(View.VISIBLE);
            }

            // info.Description
            if (!info.Description.isEmpty()) {
                // info.Description must be non-null because isEmpty is called on it. The HTML is
                // loaded with a null base URL, so relative references in it have no real base.
                view.descTitleText.setText(view.getContext().getString(StringRes2.member_level_upgrade_detail_desc, info.Name));
                view.descWebView.loadDataWithBaseURL(null, info.Description, "text/html", "UTF-8", null);

                view.descTitleText.setVisibility(View.VISIBLE);
                view.descWebView.setVisibility(View.VISIBLE);
            } else {
                view.descTitleText.setVisibility(View.GONE);
                view.descWebView.setVisibility(View.GONE);
            }

            // renewRule
            if (info.RenewConditionList != null && !info.RenewConditionList.isEmpty()) {
                // Lines are joined with the nextline string. For example, a TradesSum of 1000
                // followed by a OneDayTradesSum of 200 gives the trades-sum line, the separator,
                // then the one-day line. Types other than these two add no condition text.
                StringBuilder rule = new StringBuilder();
                for (MemberRenewCondition renewCondition : info.RenewConditionList) {
                    if (rule.length() > 0) {
                        rule.append(view.getContext().getString(StringRes2.nextline));
                    }
                    if (ConditionType.TradesSum.toString().equals(renewCondition.Type)) {
                        PriceFormatBuilder amount = PriceFormatHelper.from(renewCondition.Value);
                        amount.showSymbol = true;
                        rule.append(view.getContext().getString(StringRes2.member_level_renew_condition_trades_sum, amount.toString()));
                    } else if (ConditionType.OneDayTradesSum.toString().equals(renewCondition.Type)) {
                        PriceFormatBuilder amount = PriceFormatHelper.from(renewCondition.Value);
                        amount.showSymbol = true;
                        rule.append(view.getContext().getString(StringRes2.member_level_renew_condition_oneday_trades_sum, amount.toString()));
                    }
                }
                view.renewRuleText.setText(rule.toString());
            } else {
                // A null or empty renew list shows the permanent text.
                view.renewRuleText.setText(view.getContext().getString(StringRes2.member_level_permanent));
            }

            // upgradeConditionList
            boolean isItemLevelNull = info.isSpecificItemLevel == null || Boolean.FALSE.equals(info.isSpecificItemLevel);
            // isItemLevelNull is true when isSpecificItemLevel is null or false, and only then are
            // progress bars and the renew rule shown. UpgradeConditionList must be non-null in
            // that case.
            if (isItemLevelNull) {
                for (MemberUpgradeCondition condition : info.UpgradeConditionList) {
                    boolean addCondition = false;
                    // DirectUpgrade conditions appear on every page, but TierByTier conditions
                    // appear only on the page flagged isHighest. With a tier at 2, page 3 shows
                    // both kinds and page 4 shows only DirectUpgrade.
                    if ((UpgradeType.TierByTier.toString().equals(condition.UpgradeType) && item.isHighest) ||
                        UpgradeType.DirectUpgrade.toString().equals(condition.UpgradeType)) {
                        addCondition = true;
                    }
                    if (addCondition) {
                        ConditionProgressView conditionProgressView = new ConditionProgressView(view.getContext());
                        if (ConditionType.TradesSum.toString().equals(condition.Type)) {
                            conditionProgressView.setTitle(view.getContext().getString(StringRes2.member_level_condition_trades_sum));
                            // Progress compares the current tier's accumulated trades sum with the
                            // condition's Value.
                            conditionProgressView.setProgress(currentTier.DailySummary.TradesSum, condition.Value);
                            view.rateLayout.addView(conditionProgressView);
                        } else if (ConditionType.OneDayTradesSum.toString().equals(condition.Type)) {
                            conditionProgressView.setTitle(view.getContext().getString(StringRes2.member_level_condition_oneday_trades_sum));
                            // One-day progress always starts from zero, because no per-day amount
                            // is read here.
                            conditionProgressView.setProgress(BigDecimal.ZERO, condition.Value);
                            view.rateLayout.addView(conditionProgressView);
                        }
                    }
                }

                view.renewRuleTitleText.setVisibility(View.VISIBLE);
                view.renewRuleText.setVisibility(View.VISIBLE);
            } else {
                view.renewRuleTitleText.setVisibility(View.GONE);
                view.renewRuleText.setVisibility(View.GONE);
            }

            // The page must be in the container before it is returned, and the returned view is
            // the key that isViewFromObject compares.
            container.addView(view);
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab is labelled with its card's Name, in the same order as items.
            return items.get(position).cardInfo.Name;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }

    }

    public static class TierItem {

        public MemberCardInfo cardInfo;
        /**
         * True only for the card at the first level above the current tier, and this decides
         * whether TierByTier conditions are shown.
         */
        public boolean isHighest;

        public TierItem(MemberCardInfo cardInfo, boolean isHighest) {
            this.cardInfo = cardInfo;
            this.isHighest = isHighest;
        }

    }

    /**
     * The target is kept in a field so it stays strongly reachable while the load runs, since
     * Picasso holds targets only weakly.
     */
    public Target imageTarget = new Target() {

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // onBitmapFailed does nothing, so the default background remains when the load fails.
            // A load that ends after the fragment has left its activity has nothing to draw on.
            if (!isAdded()) {
                return;
            }
            cardImage.setImageDrawable(createRoundedBitmap(bitmap));
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeholderDrawable) {
        }

    };

    @Override
    public void onStart() {
        super.onStart();
        // Sent on every start, including each return from the description screen.
        AnalyticsTracker.getInstance().sendScreenView(getString(StringRes2.ga_member_level_page));
    }

}
