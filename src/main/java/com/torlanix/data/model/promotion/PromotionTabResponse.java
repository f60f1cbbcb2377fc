/*
 * Wraps a reply's return code and message around the list of promotion-list tabs; the getters
 * return the fields as they stand, null included.
 */
package com.torlanix.data.model.promotion;

import java.util.List;

/**
 * The tabs of the promotion list.
 */
public class PromotionTabResponse {

    public String ReturnCode;

    public String Message;

    public List<PromotionTab> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<PromotionTab> getData() {
        return Data;
    }
}
