package com.torlanix.data.model.salepage;

import com.torlanix.data.model.gson.GsonParcelable;
import com.torlanix.graphql.api.Android_smartTagDataQuery;
import java.util.ArrayList;
import java.util.List;

/**
 * The products that share a smart tag with a sale page.
 */
public class SalePageSmartTagData extends GsonParcelable {

    public static final Creator<SalePageSmartTagData> CREATOR = GsonParcelable.creator(SalePageSmartTagData.class);

    public List<com.torlanix.data.model.salepage.SalePageShort> productList = new ArrayList<>();

    /** The smart tags the page shares with those products. */
    public List<Android_smartTagDataQuery.Tag> tags = new ArrayList<>();

    public List<Android_smartTagDataQuery.Tag> getTags() {
        return tags;
    }
}
