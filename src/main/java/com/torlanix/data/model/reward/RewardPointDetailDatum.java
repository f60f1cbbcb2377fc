/*
 * Describes one point activity by its id and texts, its activity period and exchange period, the
 * gifts on offer and the redeeming stores. Both lists start empty rather than null.
 */
package com.torlanix.data.model.reward;

import com.torlanix.data.model.gson.TorlanixDate;
import java.util.ArrayList;

/**
 * A point activity's detail: periods, description, gifts and stores.
 */
public class RewardPointDetailDatum {

    public int id;

    public String name;

    public String description;

    public String note;

    public TorlanixDate startDate;

    public TorlanixDate endDate;

    /**
     * The exchange period, kept apart from the activity period held in startDate and endDate.
     */
    public TorlanixDate exchangeStartDate;

    public TorlanixDate exchangeEndDate;

    public ArrayList<RewardPointGiftList> rewardPointGiftLists = new ArrayList<>();

    public ArrayList<RewardPointStoreList> rewardPointStoreLists = new ArrayList<>();
}
