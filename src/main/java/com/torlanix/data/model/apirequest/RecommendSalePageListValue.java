package com.torlanix.data.model.apirequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A request for recommended sale pages of some categories.
 */
public class RecommendSalePageListValue {

    public int shopId;

    public List<Integer> cidList = new ArrayList<>();

    public int startIndex;

    public int maxCount;

    public String orderby;
}
