/*
 * Response of one e-coupon: the return code and message come with the CyteRoDetail in Data, which
 * getData returns unchanged.
 */
package com.torlanix.data.model.cytero;

/**
 * One e-coupon with its details.
 */
public class CyteRoIncludeDetail {

    public String ReturnCode;

    public String Message;

    public CyteRoDetail Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public CyteRoDetail getData() {
        return Data;
    }
}
