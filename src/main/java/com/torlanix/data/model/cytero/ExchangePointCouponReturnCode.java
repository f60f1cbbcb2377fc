package com.torlanix.data.model.cytero;

/**
 * The result of exchanging points for an e-coupon: the issued coupon's slave id.
 */
public class ExchangePointCouponReturnCode {

    public String returnCode;

    public String message;

    public long cyteRoSlaveId;
}
