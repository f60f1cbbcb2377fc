/*
 * Holds the shop's member card tiers as MemberCardInfo entries, plus one description shared by all
 * of them, and is parcelled through GsonParcelable's creator.
 */
package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.GsonParcelable;
import java.util.List;

/**
 * The shop's member card tiers and their shared description.
 */
public class CrmShopMemberCardData extends GsonParcelable {

    public static final Creator<CrmShopMemberCardData> CREATOR = GsonParcelable.creator(CrmShopMemberCardData.class);

    public List<MemberCardInfo> MemberCardList;

    public MemberCardSetting MemberCardSetting;

    public static class MemberCardSetting {
        public String Description;
    }
}
