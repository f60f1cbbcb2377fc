/*
 * Holds the member zone's state in one mutable object: present and gift statuses, settings, tier,
 * card, points, shipping, VIP display data, the LINE binding flag and the view state, all as
 * public fields that callers assign and read directly. Two getters unwrap nested payloads; one
 * tolerates a missing gift, the other does not.
 */
package app.brivanor.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.FullCostGiftData;
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.brivanor.VipMemberItemData;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import app.brivanor.model.MemberInfoState;

public class BrivaNorData {
    public PresentStatus birthdayPresentStatus;
    public PresentStatus nonVipOpenCardPresentStatus;
    public PresentStatus openCardPresentStatus;

    public String brivaNorText;
    public BrivanorSettingListReturnCode brivaNorSettings;

    public CrmMemberTierData crmMemberTierData;
    @Nullable
    public PromotionDiscount crmMemberPromotion;

    public CrmShopMemberCard crmShopMemberCard;
    public FullCostGift fullCostGift;

    @Nullable
    public LineJoiningRewardInfoData lineJoiningRewardInfo;

    public ShippingStatus shippingStatus;

    public TotalBalancePointData totalBalancePoint;
    public VIPMemberDisplaySettings vipMemberDisplaySettings;
    public VipMemberDataRoot vipMemberDataRoot;
    public VipMemberDisplayLink delegate;

    /**
     * Starts true, so a fresh instance counts as loaded until some caller sets it false.
     */
    public boolean isDataLoaded = true;

    /** Whether the member's LINE account is bound. */
    public boolean isLineBound;

    /** The member's VIP menu items; the member-right page opens only once they are known. */
    public VipMemberItemData memberRightData;

    @NonNull
    public MemberInfoState viewState = new MemberInfoState(null, null, null, null, null, 31);

    /**
     * Returns null when no full-cost gift was set; otherwise its Data field, which may itself be
     * null.
     */
    public FullCostGiftData getFullCostGiftData() {
        return fullCostGift != null ? fullCostGift.Data : null;
    }

    /**
     * Unlike the gift getter this has no null check, so vipMemberDataRoot must be assigned before
     * calling or a NullPointerException is thrown.
     */
    public VipMemberData getVipMemberData() {
        return vipMemberDataRoot.getDatum();
    }
}
