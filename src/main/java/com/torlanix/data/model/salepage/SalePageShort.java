package com.torlanix.data.model.salepage;

import com.torlanix.data.model.gson.GsonParcelable;
import java.math.BigDecimal;

/**
 * A sale page in a list: id, title, pictures and prices.
 */
public class SalePageShort extends GsonParcelable {

    public static final Creator<SalePageShort> CREATOR = GsonParcelable.creator(SalePageShort.class);

    public int SalePageId;

    public String Title;

    public String[] PicList;

    public BigDecimal Price;

    public BigDecimal SuggestPrice;
}
