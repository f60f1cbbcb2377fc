/*
 * Carries the shop summary and the supplier's name, phone, city, district, address and
 * registration number, all as strings. Each field has a getter that returns it unchanged. The
 * class is parcelled through a CREATOR that GsonParcelable.creator builds for it.
 */
package com.torlanix.data.model.shopintroduction;

import com.torlanix.data.model.gson.GsonParcelable;

/**
 * The shop's summary HTML and its supplier.
 */
public class ShopIntroduceData extends GsonParcelable {

    /**
     * Must stay a public static final field named CREATOR, because Android finds a Parcelable's
     * creator by that field name through reflection when reading it back from a Parcel.
     */
    public static final Creator<ShopIntroduceData> CREATOR = GsonParcelable.creator(ShopIntroduceData.class);

    public String ShopSummary;

    public String SupplierName;

    public String SupplierCompanyPhone;

    public String SupplierCompanyCity;

    public String SupplierCompanyDistrict;

    public String SupplierCompanyAddress;

    public String SupplierRegistrationNumber;

    public String getShopSummary() {
        return ShopSummary;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public String getSupplierCompanyPhone() {
        return SupplierCompanyPhone;
    }

    public String getSupplierCompanyCity() {
        return SupplierCompanyCity;
    }

    public String getSupplierCompanyDistrict() {
        return SupplierCompanyDistrict;
    }

    public String getSupplierCompanyAddress() {
        return SupplierCompanyAddress;
    }

    public String getSupplierRegistrationNumber() {
        return SupplierRegistrationNumber;
    }
}
