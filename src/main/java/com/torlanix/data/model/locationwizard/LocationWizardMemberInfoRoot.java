package com.torlanix.data.model.locationwizard;

/**
 * The member's code and phone for a gift redemption barcode.
 */
public class LocationWizardMemberInfoRoot {

    public String returnCode;

    public String message;

    public CrmMemberInfo crmMemberInfo;

    public static class CrmMemberInfo {
        public String memberCode;
        public String memberCellPhone;
    }
}
