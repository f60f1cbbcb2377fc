/*
 * Holds the coupon feed, which starts as an empty list rather than null.
 */
package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * The shop's coupons.
 */
public class PhpCouponList {

    public ArrayList<PhpCouponItem> feed = new ArrayList<>();
}
