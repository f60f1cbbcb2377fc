package com.torlanix.data.model.brivanor;

/**
 * The number of the member's orders in each shipping state.
 */
public class ShippingStatusData {

    public int WaitingToShipping;

    public int Shipping;

    public int Arrived;

    /** The same counts as the member zone's dashboard reads them. */
    public int WaitingToShippingCount;

    public int ShippingFinishCount;

    public int ShippingArrivedCount;

    /** Some order has shipped only in part. */
    public boolean HasPartialShippingFinish;

    public int getWaitingToShipping() {
        return WaitingToShipping;
    }

    public int getShipping() {
        return Shipping;
    }

    public int getArrived() {
        return Arrived;
    }
}
