package com.torlanix.data.model.shopintroduction;

/**
 * How a customer-service contact is reached.
 */
public enum CustomServiceType {
    PHONE, LINE, WHATSAPP, OTHER
}
