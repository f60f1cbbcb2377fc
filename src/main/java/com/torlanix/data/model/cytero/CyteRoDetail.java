package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;
import java.math.BigDecimal;

/**
 * One e-coupon: its id, type (first download, draw out, ...) and wording.
 */
public class CyteRoDetail {

    public long Id;

    public String TypeDef;

    public String DiscountTypeDef;

    public String Name;

    public String CyteroWording;

    public BigDecimal DiscountPrice;

    public TorlanixDate StartDateTime;

    public TorlanixDate EndDateTime;

    public boolean IsUsing;

    /** The member's copy of it (what a store scans); 0: the member holds none. */
    public long SlaveId;
}
