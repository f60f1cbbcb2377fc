package com.torlanix.data.model.brivanor;

/**
 * The result of unbinding a member card.
 */
public class MemberCardUnbindData {

    public ReturnCode returnCode;
    public String message;

    public enum ReturnCode {
        API0001, API0002
    }
}
