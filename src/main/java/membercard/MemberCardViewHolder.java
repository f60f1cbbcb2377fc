/*
 * Binds one member card row of a multi-type list from a MemberCardData. The constructor looks up
 * the child views once and records the favorite store text's default text and colours. bind then
 * sets the loyalty point, sticker point and favorite store rows, a themed gradient background,
 * either the CRM or the non-CRM info block, and the barcode icon. Taps are wired by attaching
 * MemberCardClickListener or MemberCardActionListener with an action code, and those listeners
 * read this holder's views and the data passed to them. maskName hides most of the displayed name
 * when info security is on.
 */
package membercard;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.VipShopMemberCard;
import com.torlanix.ui.MemberCardView;

import multitype.MultiTypeViewHolder;
import app.bootstrap.AppContext;
import app.bootstrap.ColorResources;
import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;
import app.bootstrap.MiscResourceIds;
import app.bootstrap.StringRes2;
import config.AppConfig;
import config.MemberTierType;
import date.DateUtils;
import membership.CardNameProvider;
import brivanor.MemberCardData;
import theme.ThemeManager;
import formatter.BankListFormatter;
import util.LineLoginResultListener;
import app.brivanor.viewmodel.MemberRegistrationRules;
import app.ui.tradesorder.ViewUtils;

import java.util.TimeZone;

public class MemberCardViewHolder extends MultiTypeViewHolder<MemberCardData> {

    public View rootView;
    public MemberCardView mMemberCardView;
    public TextView mUserNameText;
    public TextView mLevelText;
    public TextView mExpirationDateTextView;
    public ImageView mLevelExplanationIcon;
    public TextView mUserNameNonCrmText;
    public TextView mLevelNonCrmText;
    public View mInfoLayout;
    public View mInfoLayoutNonCrm;

    public ConstraintLayout mLoyaltyPointLayout;
    public TextView mLoyaltyPointTextView;
    public TextView mLoyaltyArrowTextView;

    public LinearLayout mFavStoreLayout;
    public TextView mFavStoreTextView;
    public TextView mFavStoreArrowTextView;
    /**
     * Captured in the constructor from the inflated layout, before any bind changes them, so a
     * recycled row whose favorite was cleared can return to the original text and colours.
     */
    private CharSequence mFavStoreDefaultText;
    private ColorStateList mFavStoreDefaultTextColor;
    private ColorStateList mFavStoreArrowDefaultTextColor;

    public ConstraintLayout mStickerPointLayout;
    public TextView mStickerPointTextView;


    /**
     * Built from the root view's context; supplies the card name shown in the non-CRM block.
     */
    public CardNameProvider cardNameFormatter;

    public MemberCardViewHolder(View itemView) {
        super(itemView);

        rootView = itemView;
        mMemberCardView = itemView.findViewById(IdRes2.membercard_card_view);
        mUserNameText = itemView.findViewById(IdRes2.membercard_username_text);
        mLevelText = itemView.findViewById(IdRes2.membercard_level_text);
        mExpirationDateTextView = itemView.findViewById(IdRes2.membercard_expiration_date);
        mLevelExplanationIcon = itemView.findViewById(IdRes2.membercard_level_explanation);

        mUserNameNonCrmText = itemView.findViewById(IdRes2.membercard_username_text_non_crm);
        mLevelNonCrmText = itemView.findViewById(IdRes2.membercard_level_text_non_crm);

        mInfoLayout = itemView.findViewById(IdRes2.membercard_info_layout);
        mInfoLayoutNonCrm = itemView.findViewById(IdRes2.membercard_info_layout_non_crm);

        mLoyaltyPointLayout = (ConstraintLayout) itemView.findViewById(IdRes2.membercard_loyalty_point_view);
        mLoyaltyPointTextView = (TextView) itemView.findViewById(IdRes2.membercard_loyalty_point);
        mLoyaltyArrowTextView = (TextView) itemView.findViewById(IdRes2.membercard_loyalty_arrow);

        mFavStoreLayout = (LinearLayout) itemView.findViewById(IdRes2.membercard_fav_store_view);
        TextView mFavStoreTitleTextView = (TextView) itemView.findViewById(IdRes2.membercard_fav_store_title);
        mFavStoreTextView = (TextView) itemView.findViewById(IdRes2.membercard_fav_store_name);
        mFavStoreArrowTextView = (TextView) itemView.findViewById(IdRes2.membercard_fav_store_arrow);
        // These reads must stay in the constructor after the lookups: once bind has set a store
        // name or black colours, the layout's defaults can no longer be read back.
        mFavStoreDefaultText = mFavStoreTextView.getText();
        mFavStoreDefaultTextColor = mFavStoreTextView.getTextColors();
        mFavStoreArrowDefaultTextColor = mFavStoreArrowTextView.getTextColors();

        mStickerPointLayout = (ConstraintLayout) itemView.findViewById(IdRes2.membercard_sticker_point_layout);
        mStickerPointTextView = (TextView) itemView.findViewById(IdRes2.membercard_sticker_point);

        cardNameFormatter = new CardNameProvider(rootView.getContext());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(MemberCardData data, int position) {

        // Theme colours are resolved on every bind: normalSubTextColor colours the non-CRM name
        // and level, and BackgroundTextColor colours the loyalty arrow and the CRM level text.
        int normalSubTextColor = ThemeManager.getInstance().resolveSubThemeColor(
                AppContext.getResources().getColor(ColorResources.font_member_card),
                ColorResources.default_sub_theme_color);
        int BackgroundTextColor = ThemeManager.getInstance().getMemberCardTextColor(AppContext.getResources().getColor(ColorResources.font_Title_on11Color));
        // When loyalty info is switched off, the row is hidden.
        if (data.brivaNorSetting.IsShowLoyaltyPointInfo) {
            // The row shows only when the setting is on and a total balance point value is
            // present; a tap uses action 0 of MemberCardClickListener, which opens the loyalty
            // point route.
            if (data.totalBalancePointData != null &&
                    data.totalBalancePointData.getTotalBalancePoint() != null) {
                mLoyaltyPointLayout.setVisibility(View.VISIBLE);
                mLoyaltyPointTextView.setText(LineLoginResultListener.format(data.totalBalancePointData.getTotalBalancePoint()));

                mLoyaltyArrowTextView.setTextColor(BackgroundTextColor);
                mLoyaltyPointLayout.setOnClickListener(new MemberCardClickListener(this, 0));
            } else {
                mLoyaltyPointLayout.setVisibility(View.GONE);
            }
        } else {
            mLoyaltyPointLayout.setVisibility(View.GONE);
        }

        var stickerPointInfo = data.stickerPointInfo;
        // getShouldShowStickerPoint returns a Boolean, so it is null-checked before being unboxed,
        // and a null means the row is hidden.
        if (stickerPointInfo != null &&
                stickerPointInfo.getShouldShowStickerPoint() != null &&
                stickerPointInfo.getShouldShowStickerPoint()) {
            mStickerPointLayout.setVisibility(View.VISIBLE);
            Integer sp = stickerPointInfo.getStickerPoint();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder:
            {
                // A missing point count shows as 0; any other count goes through the same
                // formatter as the loyalty points.
                String val = sp == null ? String.valueOf(0) : LineLoginResultListener.format(sp);
                stringBuilder.append(val);
            }
            mStickerPointTextView.setText(stringBuilder.toString());
        } else {
            mStickerPointLayout.setVisibility(View.GONE);
        }

        if (data.brivaNorSetting.IsEnableFavoriteLocation) {
            mFavStoreLayout.setVisibility(View.VISIBLE);
            // With no favorite, or a blank name, the text and colours go back to the layout's
            // defaults. Tapping opens pickup without an id.
            if (data.memberProfile.getFavoriteLocation() == null || BankListFormatter.isNullOrEmpty(data.memberProfile.getFavoriteLocation().getName())) {
                mFavStoreTextView.setText(mFavStoreDefaultText);
                mFavStoreTextView.setTextColor(mFavStoreDefaultTextColor);
                mFavStoreArrowTextView.setTextColor(mFavStoreArrowDefaultTextColor);
                mFavStoreLayout.setOnClickListener(new MemberCardClickListener(this, 1));
            } else {
                mFavStoreTextView.setText(data.memberProfile.getFavoriteLocation().getName());
                // A named favorite is drawn in black for both the name and the arrow; the branch
                // above restores the saved defaults when a recycled row no longer has a favorite.
                mFavStoreTextView.setTextColor(itemView.getContext().getResources().getColor(ColorResources.cms_color_black));
                mFavStoreArrowTextView.setTextColor(itemView.getContext().getResources().getColor(ColorResources.cms_color_black));
                // Action 0 of MemberCardActionListener reads the favorite location's id, and it
                // relies on this branch having already found a named favorite.
                mFavStoreLayout.setOnClickListener(new MemberCardActionListener(this, data, 0));
            }
        }

        //background
        GradientDrawable gd = new GradientDrawable();
        // A new two-colour linear gradient is built on each bind, running from the style colour to
        // the gradient colour, and each colour is passed through the theme's member card
        // background colour.
        gd.setColors(new int[]{
                ThemeManager.getInstance().getMemberCardBackgroundColor(AppContext.getResources().getColor(ColorResources.bg_stylecolor)),
                ThemeManager.getInstance().getMemberCardBackgroundColor(AppContext.getResources().getColor(ColorResources.bg_gradient))
        });
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setGradientRadius(270.0f);
        rootView.setBackground(gd);

        //membercard info
        if (data.isCrmMember) {

            mInfoLayout.setVisibility(View.VISIBLE);
            mInfoLayoutNonCrm.setVisibility(View.GONE);

            mMemberCardView.setCardImg(data.crmMemberTier.MemberCardImagePath);

            mLevelText.setText(data.crmMemberTier.MemberCardName);

            mLevelText.setTextColor(BackgroundTextColor);
            // A null or empty full name shows the welcome string, so maskName is only reached with
            // a non-empty name.
            if (!BankListFormatter.isNullOrEmpty(data.memberProfile.getFullName())) {
                mUserNameText.setText(maskName(data.brivaNorSetting.IsInfoSecurityEnable, data.memberProfile.getFullName()));
            } else {
                mUserNameText.setText(StringRes2.brivanor_hello_welcom);
            }
            mUserNameText.setTextColor(ThemeManager.getInstance().getMemberCardNameColor(AppContext.getResources().getColor(ColorResources.font_Title_on11Color)));

            CrmMemberTier memberTierInfo = data.crmMemberTier;
            TorlanixDate endDateTimeTorlanixDate = memberTierInfo.EndDateTime;
            String endDateTime;
            // When MemberRegistrationRules finds that the tier level matches the card, the expiry
            // reads as permanent and EndDateTime is not read at all.
            if (MemberRegistrationRules.isTierLevelMatchingCard(
                    memberTierInfo, data.tierSetting)) {
                endDateTime = AppContext.getResources().getString(StringRes2.member_level_permanent);
            } else {
                long endDateTimeInLong = endDateTimeTorlanixDate.getTimeLong();
                String dateFormat = DateUtils.getDateFormat().toPattern();

                // The zone id is GMT followed by the date's own timezone text, so the date prints
                // in that zone rather than the device's; TimeZone.getTimeZone returns GMT for an
                // id it cannot parse.
                StringBuilder timeZone = new StringBuilder("GMT");
                timeZone.append(endDateTimeTorlanixDate.getTimezone());
                endDateTime = DateUtils.format(endDateTimeInLong, dateFormat, TimeZone.getTimeZone(timeZone.toString()));
            }

            mExpirationDateTextView.setText(AppContext.getResources().getString(StringRes2.brivanor_membercard_expiration, endDateTime));
            mExpirationDateTextView.setTextColor(ThemeManager.getInstance().getMemberCardDateColor(AppContext.getResources().getColor(ColorResources.font_Title_on11Color)));

            // Action 1 makes the level icon open the member level page with this bind's tier data.
            mLevelExplanationIcon.setOnClickListener(new MemberCardActionListener(this, data, 1));

            mLevelExplanationIcon.setBackground(
                    ViewUtils.getTintedDrawable(
                            DrawableRes2.icon_member_card_level,
                            ThemeManager.getInstance().getMemberCardIconColor(AppContext.getResources().getColor(ColorResources.font_Title_on11Color)),
                            ThemeManager.getInstance().getMemberCardIconColor(AppContext.getResources().getColor(ColorResources.font_Title_on11Color))
                    )
            );
        } else {
            mInfoLayout.setVisibility(View.GONE);
            mInfoLayoutNonCrm.setVisibility(View.VISIBLE);

            mMemberCardView.setCardImg(MiscResourceIds.bg_sidebar_card);
            if (!BankListFormatter.isNullOrEmpty(data.memberProfile.getFullName())) {
                mUserNameNonCrmText.setText(maskName(data.brivaNorSetting.IsInfoSecurityEnable, data.memberProfile.getFullName()));
            } else {
                mUserNameNonCrmText.setText(StringRes2.brivanor_hello_welcom);
            }


            // The non-CRM card name comes from CardNameProvider and is inserted into a format
            // string.
            String cardName = AppContext.getResources().getString(StringRes2.membercard_card_name_non_crm, cardNameFormatter.getCardName());
            mLevelNonCrmText.setText(cardName);


            // Non-CRM text uses the sub theme colour, not the member card colours used in the CRM
            // block.
            mUserNameNonCrmText.setTextColor(normalSubTextColor);
            mLevelNonCrmText.setTextColor(normalSubTextColor);
        }

        //member code icon
        boolean isShowMemberQrCode = false;

        // The barcode counts as shown only when all three checks pass: the static
        // memberBarcodeEnabled flag, a non-empty barcode value, and isShowMemberBarcode on the app
        // settings.
        VipShopMemberCard barcode = data.vipMemberCard;
        if (barcode != null) {
            AppConfig
                    appConfig = AppConfig.AppSettingsInstance;
            if (AppConfig.memberBarcodeEnabled && !BankListFormatter.isNullOrEmpty(barcode.getBarcodeValue()) &&
                    appConfig.isShowMemberBarcode()) {

                isShowMemberQrCode = true;
            }
        }

        // Without that, the icon still shows when the country code maps to MemberTierType.Tw and
        // showTwBarcode is set; clicking the card view is enabled exactly when the icon is
        // visible.
        if (isShowMemberQrCode ||
                (MemberTierType.Companion.from(AppConfig.AppSettingsInstance.getCountryCode()) == MemberTierType.Tw &&
                        data.showTwBarcode)) {
            mMemberCardView.barcodeIcon.setVisibility(View.VISIBLE);
            mMemberCardView.setEnableClick(true);
        } else {
            mMemberCardView.barcodeIcon.setVisibility(View.GONE);
            mMemberCardView.setEnableClick(false);
        }
    }

    // hides part of the user name when info security is enabled
    @VisibleForTesting
    public String maskName(boolean isInfoSecurityEnable, String userName) {
        // With security off the name comes back unchanged, spaces included; with it on, a null
        // name would throw at replace, which is why callers pass only non-empty names.
        if (!isInfoSecurityEnable) {
            return userName;
        }
        String r = "";
        // Spaces are removed before masking, so a name made only of spaces returns the empty
        // string.
        String result = userName.replace(" ", "");
        if (result.length() != 0) {

            // The pattern keeps the first character, and also the last one when there are at least
            // three; group 1, the middle part, is what replaceGroup is asked to replace with the
            // asterisk. For "John Smith", the spaceless "JohnSmith" puts "ohnSmit" in group 1, and
            // for "Jo" group 1 is "o"; a single character does not match the pattern at all.
            String MASK_NAME_REGEX = "^.(.+?)(.)?$";
            int maskNameCount = 1;
            String repleaceStr = "*";

            r = BankListFormatter.replaceGroup(MASK_NAME_REGEX, maskNameCount, result, repleaceStr);
        }
        return r;
    }
}
