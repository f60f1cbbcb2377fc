/*
 * A mutable holder for member-zone header data that callers fill piece by piece. Its two update
 * methods are its only logic.
 */
package app.brivanor;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.FullCostGiftData;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.ShippingStatusData;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.TradesInfo;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberData;

/**
 * Header data for the member zone; every object field stays null until assigned, and isCrm
 * starts false.
 */
public class BrivaNorState implements BrivaNorItem {
    public TradesInfo tradesInfo;
    public boolean isCrm;
    public FullCostGiftData fullCostGiftData;
    public ShippingStatusData shippingStatusData;
    public CrmMemberTier crmMemberTier;
    public VipMemberData vipMemberData;
    public VIPMemberDisplaySettingsData displaySettings;

    public TotalBalancePointData totalBalancePointData;

    /**
     * Keeps only the payload of a shipping status. A null status clears shippingStatusData instead
     * of throwing, so passing null wipes any earlier value.
     */
    public void updateShippingStatus(ShippingStatus status) {
        shippingStatusData = status == null ? null : status.getData();
    }

    /**
     * Stores the reference as given, null included.
     */
    public void updateTotalBalancePointData(TotalBalancePointData data) {
        totalBalancePointData = data;
    }
}
