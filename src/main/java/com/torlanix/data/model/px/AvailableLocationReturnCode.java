package com.torlanix.data.model.px;

/**
 * The result of choosing a retail store for delivery.
 */
public enum AvailableLocationReturnCode {
    Success, SuccessWithStoreChanged, NoDeliveryStore, Failed, Unknown
}
