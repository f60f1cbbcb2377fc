/*
 * A member-zone menu entry: a required MemberMenuItem kind, set at construction, plus optional
 * payload fields (consume records, VIP data root, CRM tier, VIP display link) that stay null until
 * a caller assigns them.
 */
package app.brivanor;

import androidx.annotation.NonNull;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.List;

public class BrivaNorMenu implements BrivaNorItem {

    public List<MemberConsumeInfo> consumeInfoList;
    @NonNull  public MemberMenuItem type;
    public VipMemberDataRoot vipMemberDataRoot;
    public CrmMemberTier crmMemberTier;
    public VipMemberDisplayLinkData vipDisplayLink;

    public BrivaNorMenu(@NonNull MemberMenuItem type) {
        this.type = type;
    }

    /**
     * Kinds of menu entry; declaration order fixes each constant's ordinal() and its place in
     * values(), so reordering or inserting constants changes both.
     */
    public enum MemberMenuItem {
        LoyaltyPoint,
        CouponPointExchange,
        NonVIPOpenCard,
        OpenCard,
        Birthday,
        RewardPoint,
        RegularOrder,
        MemberInfo,
        EInvoiceCarrier,
        LevelDescription,
        ShopQA,
        LocationBook,
        Invoice,
        CreditCardCommon,
        ChangePassword,
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
        VipMemberOtherInfo,
        Logout,
        MemberRight,
        Question,
        DeleteAccountEntry
    }
}
