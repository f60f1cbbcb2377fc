package com.torlanix.data.model.brivanor;

/**
 * The result of a verification code sent by voice call.
 */
public class SendVerifyCodeByVoice {

    public ReturnCode returnCode;
    public String message;

    public enum ReturnCode {
        Success, OverVerifyCodeLimit, Failed
    }
}
