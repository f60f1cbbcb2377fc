package com.torlanix.data.model.cytero;

/**
 * The result of taking a coupon.
 */
public class MemberCouponSetupReturnData {

    public String returnCode;

    public String message;
}
