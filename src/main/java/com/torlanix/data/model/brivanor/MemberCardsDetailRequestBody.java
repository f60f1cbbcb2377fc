package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * Asks for the details of some member cards.
 */
public class MemberCardsDetailRequestBody {

    public int shopId;

    public List<String> memberCardIds;

    public MemberCardsDetailRequestBody(int shopId, List<String> memberCardIds) {
        this.shopId = shopId;
        this.memberCardIds = memberCardIds;
    }
}
