/*
 * Holds four independent enable flags beside two nested settings: RequiredProfile lists Profile
 * columns, and OptIn carries one default choice. The flags and the objects are separate fields, so
 * a flag can be true while its object is null. Boolean flags start false, and objects start null.
 */
package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The shop's registration rules: opt-in, required profile, third-party binding.
 */
public class RegistrationSettingEntity {

    public boolean IsEnableRegistrationSetting;

    public boolean IsEnableOptIn;

    public boolean IsEnableRequiredProfile;

    public boolean IsEnableThirdPartyBindMember;

    public RequiredProfile RequiredProfile;

    public OptIn OptIn;

    public boolean isEnableRegistrationSetting() {
        return IsEnableRegistrationSetting;
    }

    public boolean isEnableOptIn() {
        return IsEnableOptIn;
    }

    public boolean isEnableRequiredProfile() {
        return IsEnableRequiredProfile;
    }

    public boolean isEnableThirdPartyBindMember() {
        return IsEnableThirdPartyBindMember;
    }

    public RequiredProfile getRequiredProfile() {
        return RequiredProfile;
    }

    public OptIn getOptIn() {
        return OptIn;
    }

    public static class RequiredProfile {
        public List<Profile> ColumnList;

        public List<Profile> getColumnList() {
            return ColumnList;
        }
    }

    public static class OptIn {
        /**
         * Default is a legal field name because Java reserves only the lower-case default.
         */
        public boolean Default;

        public boolean getDefault() {
            return Default;
        }
    }
}
