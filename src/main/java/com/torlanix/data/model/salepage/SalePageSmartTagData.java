package com.torlanix.data.model.salepage;

import com.torlanix.data.model.gson.GsonParcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * The products that share a smart tag with a sale page.
 */
public class SalePageSmartTagData extends GsonParcelable {

    public static final Creator<SalePageSmartTagData> CREATOR = GsonParcelable.creator(SalePageSmartTagData.class);

    public List<com.torlanix.data.model.salepage.SalePageShort> productList = new ArrayList<>();
}
