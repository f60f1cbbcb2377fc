package com.torlanix.data.model.brivanor;

/**
 * The number of the member's orders in each shipping state.
 */
public class ShippingStatusData {

    public int WaitingToShipping;

    public int Shipping;

    public int Arrived;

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
