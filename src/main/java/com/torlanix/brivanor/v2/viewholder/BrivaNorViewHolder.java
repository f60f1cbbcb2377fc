/*
 * Holds a member menu row's title and notice views and restyles them on every bind. Bind first
 * resets the shared drawables and the default title color and size. A chain of type checks then
 * picks the title and calls updateNotice, which either hides the badge or shows it in the emphasis
 * or general theme style. A few branches read member status from vipMemberDataRoot or the tier end
 * date to decide whether a badge appears. A recycled holder keeps its previous style, so every
 * matched branch sets the notice explicitly.
 */
package com.torlanix.brivanor.v2.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import multitype.MultiTypeViewHolder;
import app.bootstrap.AppContext;
import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;
import config.AppConfig;
import date.DateUtils;
import app.brivanor.BrivaNorMenu;
import app.brivanor.viewmodel.MemberRegistrationRules;
import app.navigation2.ContentDescriptions;
import m4.DensityUtils;
import theme.ThemeManager;
import config.AppConfig.ValueHolder;

import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData;

/**
 * Binds one BrivaNorMenu row. The title text, title color and optional notice badge are chosen
 * by item.type.
 */
public class BrivaNorViewHolder extends MultiTypeViewHolder {

    /**
     * Reused across binds: bind recolors the existing drawables and rounds their corners each time
     * instead of allocating new ones.
     */
    public GradientDrawable backgroundDrawable = new GradientDrawable();
    public GradientDrawable noticeBackgroundDrawable = new GradientDrawable();

    public TextView titleView;
    public TextView noticeView;
    /**
     * Read again on every bind from the item view's resources, then used to convert the 2dp corner
     * radius into pixels.
     */
    public DisplayMetrics displayMetrics;

    public BrivaNorViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(IdRes2.brivanor_item_title);
        noticeView = itemView.findViewById(IdRes2.brivanor_item_notice);
    }

    /**
     * Chooses the badge style in updateNotice. Emphasis gets the emphasis theme style, and any
     * other value gets the general style. None is only passed together with a null resource, which
     * hides the badge anyway.
     */
    public enum ItemType {
        General, // 一般的顯示框
        Emphasis, // 需要強調的顯示框
        None // 沒有顯示框
    }

    @Override
    public void bind(Object data, int position) {
        // Unchecked cast: only BrivaNorMenu items may be routed to this holder, otherwise a
        // ClassCastException is thrown here.
        BrivaNorMenu item = (BrivaNorMenu) data;

        displayMetrics = itemView.getResources().getDisplayMetrics();
        // The theme colors are looked up again on each bind, so recycled rows pick up the current
        // theme.
        backgroundDrawable.setColor(ThemeManager.getInstance().getThemeColor(Color.WHITE));
        backgroundDrawable.setCornerRadius(DensityUtils.dpToPx(2.0f, displayMetrics));
        noticeBackgroundDrawable.setColor(ThemeManager.getInstance().getThemeBackgroundColor(Color.WHITE));
        noticeBackgroundDrawable.setCornerRadius(DensityUtils.dpToPx(2.0f, displayMetrics));
        ContentDescriptions.setBrivaNorContentDescription(itemView, item.type);
        // Resetting the color and the 15dp size is needed because the CosmedVipMemberDisplayLink
        // and DeleteAccountEntry branches override them. Without the reset, a recycled row would
        // keep the red or 12dp styling.
        titleView.setTextColor(ThemeManager.getInstance().getTitleTextColor(AppContext.getResources().getColor(ColorResources.cms_color_black_40, null)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);

        // Shows the same title as OpenCard. The "new" badge appears only when the member status
        // allows the open-card gift; a null vipMemberDataRoot counts as not allowed.
        if (item.type == BrivaNorMenu.MemberMenuItem.NonVIPOpenCard) {
            if (item.vipMemberDataRoot != null && MemberRegistrationRules.canGetOpenCardGift(item.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())) {
                titleView.setText(StringRes2.brivanor_store_opengift);
                updateNotice(StringRes2.brivanor_item_notice_new, ItemType.General);
            } else {
                titleView.setText(StringRes2.brivanor_store_opengift);
                updateNotice(null, ItemType.None);
            }
        } else if (item.type == BrivaNorMenu.MemberMenuItem.OpenCard) {
            titleView.setText(StringRes2.brivanor_store_opengift);
            updateNotice(StringRes2.brivanor_item_notice_new, ItemType.General);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.Birthday) {
            titleView.setText(StringRes2.brivanor_birthday_gift);
            updateNotice(StringRes2.brivanor_item_notice_new, ItemType.General);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.RewardPoint) {
            titleView.setText(StringRes2.brivanor_reward_point_title);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.MemberInfo) {
            // The logic is inverted here: no badge when the data is complete, and the emphasis
            // "not completed" badge when it is incomplete or vipMemberDataRoot is null.
            if (item.vipMemberDataRoot != null && MemberRegistrationRules.isMemberDataCompleted(item.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())) {
                titleView.setText(StringRes2.brivanor_memberdata);
                updateNotice(null, ItemType.None);
            } else {
                titleView.setText(StringRes2.brivanor_memberdata);
                updateNotice(StringRes2.brivanor_not_completed, ItemType.Emphasis);
            }
        } else if (item.type == BrivaNorMenu.MemberMenuItem.EInvoiceCarrier) {
            titleView.setText(StringRes2.set_e_invoice_carrier_btn);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.LevelDescription) {
            titleView.setText(StringRes2.brivanor_member_level_description);

            // The emphasis "important" badge depends on DateUtils.isWithinDays, given the tier's
            // end time and a 60-day window. With no tier, the badge is hidden.
            if (item.crmMemberTier != null && DateUtils.isWithinDays(item.crmMemberTier.EndDateTime.getTimeLong(), 60)) {
                updateNotice(StringRes2.brivanor_important, ItemType.Emphasis);
            } else {
                updateNotice(null, ItemType.None);
            }
        } else if (item.type == BrivaNorMenu.MemberMenuItem.Question) {
            // version 2 of the customer service feature uses its own wording
            titleView.setText(((Number) ((ValueHolder) AppConfig.customerServiceVersion).getValue()).intValue() == 2
                    ? StringRes2.brivanor_customer_service_message_wording_v2 : StringRes2.brivanor_question);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.ShopQA) {
            titleView.setText(StringRes2.shop_information_shopping);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.LocationBook) {
            titleView.setText(StringRes2.brivanor_location_book);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.Invoice) {
            titleView.setText(StringRes2.brivanor_invoice_book);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.CreditCardCommon) {
            titleView.setText(StringRes2.brivanor_credit_card_common);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.ChangePassword) {
            titleView.setText(StringRes2.brivanor_change_password_title);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.VipMemberDisplayLink) {
            // Uses the server-supplied display text instead of a string resource, so
            // vipDisplayLink must be non-null for this type.
            VipMemberDisplayLinkData displayLink = item.vipDisplayLink;
            titleView.setText(displayLink.getDisplayText());
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.CosmedVipMemberDisplayLink){
            VipMemberDisplayLinkData displayLink = item.vipDisplayLink;
            titleView.setText(displayLink.getDisplayText());
            // Overrides the default title color with the theme color, passing regularRed to the
            // lookup. The next bind resets it at the start.
            titleView.setTextColor(ThemeManager.getInstance().getThemeColor(AppContext.getResources().getColor(ColorResources.cms_color_regularRed)));
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.VipMemberOtherInfo) {
            titleView.setText(StringRes2.brivanor_member_other_info);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.LoyaltyPoint) {
            titleView.setText(StringRes2.brivanor_loyalty_point);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.CouponPointExchange) {
            titleView.setText(StringRes2.brivanor_coupon_point_exchange);
            updateNotice(StringRes2.brivanor_item_notice_new, ItemType.General);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.RegularOrder) {
            titleView.setText(StringRes2.brivanor_regular_order);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.Logout) {
            titleView.setText(StringRes2.action_logout);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.MemberRight) {
            titleView.setText(StringRes2.action_memberright);
            updateNotice(null, ItemType.None);
        } else if (item.type == BrivaNorMenu.MemberMenuItem.DeleteAccountEntry) {
            // The deletion entry is drawn smaller (12dp) and in the secondary text color. Both
            // overrides are undone by the reset at the start of the next bind.
            titleView.setText(StringRes2.user_account_deletion_entry_description);
            titleView.setTextColor(ThemeManager.getInstance().getSecondaryTextColor(AppContext.getResources().getColor(ColorResources.cms_color_black_40, null)));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
            updateNotice(null, ItemType.None);
        }
    }

    /**
     * Takes a boxed Integer so that null can mean "no badge". The badge is then GONE and takes no
     * layout space.
     */
    public final void updateNotice(Integer resourceId, ItemType itemType) {
        if (resourceId == null) {
            noticeView.setVisibility(View.GONE);
        } else {
            noticeView.setVisibility(View.VISIBLE);
            // The unboxed value goes to setText(int), so it must be a string resource id.
            noticeView.setText(resourceId);
            // Any type other than Emphasis, including None, gets the general style when a resource
            // is present.
            if (ItemType.Emphasis.equals(itemType)) {
                ThemeManager.getInstance().setEmphasisNoticeStyle(noticeView);
            } else {
                ThemeManager.getInstance().setGeneralNoticeStyle(noticeView);
            }
        }
    }
}
