/*
 * Describes the member's current card tier, the tier's image, a daily purchase summary and two end
 * dates, and is parcelled through GsonParcelable's creator.
 */
package com.torlanix.data.model.brivanor;

import com.torlanix.data.model.gson.GsonParcelable;
import com.torlanix.data.model.gson.TorlanixDate;
import java.math.BigDecimal;

/**
 * The member's tier: card level and name, purchase summary and expiry.
 */
public class CrmMemberTier extends GsonParcelable {

    public static final Creator<CrmMemberTier> CREATOR = GsonParcelable.creator(CrmMemberTier.class);

    public int MemberCardId;

    public int MemberCardLevel;

    public String MemberCardName;

    public String MemberCardImagePath;

    public DailySummary DailySummary;

    public TorlanixDate EndDateTime;

    public TorlanixDate TradesSumEndDateTime;

    public static class DailySummary {
        /**
         * Starts at zero, so a summary created without a TradesSum holds zero rather than null.
         */
        public BigDecimal TradesSum = BigDecimal.ZERO;
        public String UpdatedDate;
    }
}
