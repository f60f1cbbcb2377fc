package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * A country of the member form: its alias, name and address fields.
 */
public class CountryCityEntity {

    public String aliasCode;

    public String DisplayName;

    public List<VipMemberItemCommon> AddressForm;

    public String getAliasCode() {
        return aliasCode;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public List<VipMemberItemCommon> getAddressForm() {
        return AddressForm;
    }
}
