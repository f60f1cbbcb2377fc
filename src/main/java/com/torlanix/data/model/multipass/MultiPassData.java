package com.torlanix.data.model.multipass;

/**
 * A one-time token that signs the member in to the wallet.
 */
public class MultiPassData {

    public String token;

    public long expiredAt;
}
