/*
 * Holds one point activity's id, name, picture, activity period and exchange end, each returned by
 * its getter unchanged.
 */
package com.torlanix.data.model.reward;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A point activity: name, picture, activity and exchange periods.
 */
public class RewardPointList {

    public int id;

    public String Name;

    public String ImageUrl;

    public TorlanixDate StartDate;

    public TorlanixDate EndDate;

    /**
     * Only the exchange end is held here, while RewardPointDetailDatum carries both exchange start
     * and end.
     */
    public TorlanixDate ExchangeEndDate;

    public String getName() {
        return Name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public TorlanixDate getStartDate() {
        return StartDate;
    }

    public TorlanixDate getEndDate() {
        return EndDate;
    }

    public TorlanixDate getExchangeEndDate() {
        return ExchangeEndDate;
    }
}
