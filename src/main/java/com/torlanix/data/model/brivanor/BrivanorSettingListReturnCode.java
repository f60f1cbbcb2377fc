/*
 * Wraps the member-zone settings response: a return code, a message, and one flag in Settings that
 * tells whether loyalty point info is shown.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member zone's menu settings.
 */
public class BrivanorSettingListReturnCode {

    public String ReturnCode;

    public String Message;

    public Settings Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Settings getData() {
        return Data;
    }

    public static class Settings {
        public boolean IsShowLoyaltyPointInfo;
    }
}
