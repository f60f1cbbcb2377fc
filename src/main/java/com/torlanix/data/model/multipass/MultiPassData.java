package com.torlanix.data.model.multipass;

/**
 * A one-time token that signs the member in to the wallet; returnCode "API0001" when issued.
 */
public class MultiPassData {

    public String returnCode;

    public String multipassToken;
}
