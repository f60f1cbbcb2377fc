package com.torlanix.data.model.reward;

import com.torlanix.data.model.gson.GsonParcelable;

/**
 * A store where a point activity's gifts are redeemed.
 */
public class RewardPointStoreList extends GsonParcelable {

    public static final Creator<RewardPointStoreList> CREATOR = GsonParcelable.creator(RewardPointStoreList.class);

    public int id;

    public String name;

    public String address;

    public String getLocationName() {
        return name;
    }
}
