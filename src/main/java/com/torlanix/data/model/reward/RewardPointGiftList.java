/*
 * Describes one gift: its id, name, picture, point cost and a bar code with its type. It is
 * parcelable, and only name, picture and points have getters.
 */
package com.torlanix.data.model.reward;

import com.torlanix.data.model.gson.GsonParcelable;

/**
 * A gift of a point activity and the points it costs.
 */
public class RewardPointGiftList extends GsonParcelable {

    /**
     * Android reads this static CREATOR to rebuild the gift from a Parcel; GsonParcelable.creator
     * makes it for this class.
     */
    public static final Creator<RewardPointGiftList> CREATOR = GsonParcelable.creator(RewardPointGiftList.class);

    public int id;

    public String name;

    public String imageUrl;

    public int point;

    public String barCode;

    /**
     * Names the bar code's format as a string; no check ties it to barCode.
     */
    public String barCodeTypeDef;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPoint() {
        return point;
    }
}
