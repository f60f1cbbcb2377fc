/*
 * Response of the shop's LINE official account: a return code, a message, and in Data the channel
 * id, channel name and add-friend URL.
 */
package com.torlanix.data.model.login;

/**
 * The shop's LINE official account.
 */
public class LoginLineInfo {

    public String ReturnCode;

    public String Message;

    public Data Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Data getData() {
        return Data;
    }

    public static class Data {
        public String ChannelId;
        public String ChannelName;
        public String AddFriendUrl;
    }
}
