package com.torlanix.data.model.php;

import java.util.List;

/**
 * The first-download coupons given to the member.
 */
public class PhpCouponFirstDownloadByAutoResponse {

    public String returnCode;

    public String message;

    public List<PhpCouponItem> data;
}
