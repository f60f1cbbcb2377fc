package com.torlanix.data.model.brivanor;

/**
 * The result of moving points from an unbound card to the member.
 */
public class TransferPointData {

    public ReturnCode returnCode;
    public String message;

    public enum ReturnCode {
        API0001, API0002
    }
}
