package brivanor;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipShopMemberCard;

/**
 * What the member card row of the member zone shows: the member's profile and card, the CRM tier
 * when the shop has CRM, the points, and the zone's display settings.
 */
public class MemberCardData {
    public VIPMemberDisplaySettingsData brivaNorSetting;
    public VipMemberData.VipMemberInfo memberProfile;
    public VipShopMemberCard vipMemberCard;
    public TotalBalancePointData totalBalancePointData;
    /** Null when the shop has no sticker points. */
    public StickerPointInfo stickerPointInfo;

    public boolean isCrmMember;
    public CrmMemberTier crmMemberTier;
    public CrmShopMemberCardData tierSetting;
    public String memberLevelInfo;
    public boolean showTwBarcode;

    /** The member's sticker points and whether the shop shows them. */
    public static class StickerPointInfo {
        public Boolean ShouldShowStickerPoint;
        public Integer StickerPoint;

        public Boolean getShouldShowStickerPoint() {
            return ShouldShowStickerPoint;
        }

        public Integer getStickerPoint() {
            return StickerPoint;
        }
    }
}
