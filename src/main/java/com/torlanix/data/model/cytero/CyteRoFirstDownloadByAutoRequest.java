package com.torlanix.data.model.cytero;

/**
 * Asks for the first-download e-coupons of a newly logged-in member on this device.
 */
public class CyteRoFirstDownloadByAutoRequest {

    public int shopId;

    public String guid;

    public CyteRoFirstDownloadByAutoRequest(int shopId, String guid) {
        this.shopId = shopId;
        this.guid = guid;
    }
}
