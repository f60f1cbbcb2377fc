package com.torlanix.data.model.php;

/**
 * Asks for the first-download coupons of a newly logged-in member on this device.
 */
public class PhpCouponFirstDownloadByAutoRequest {

    public int shopId;

    public String guid;

    public PhpCouponFirstDownloadByAutoRequest(int shopId, String guid) {
        this.shopId = shopId;
        this.guid = guid;
    }
}
