package com.torlanix.data.model.brivanor;

import java.util.List;

/**
 * The member zone's menu settings.
 */
public class BrivanorSettingListReturnCode {

    public String ReturnCode;

    public String Message;

    public List<Setting> Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public List<Setting> getData() {
        return Data;
    }

    public static class Setting {
        public String Type;
        public boolean IsEnable;
    }
}
