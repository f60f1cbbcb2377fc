package com.torlanix.data.model.brivanor;

/**
 * The result of making a member card the default.
 */
public class MemberDefaultCardSettingData {

    public ReturnCode returnCode;
    public String message;

    public enum ReturnCode {
        API0001, API0002
    }
}
