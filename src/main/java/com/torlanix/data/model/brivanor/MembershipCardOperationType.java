package com.torlanix.data.model.brivanor;

/**
 * An operation on member cards: binding a card, or finding a forgotten card by code.
 */
public enum MembershipCardOperationType {
    Binding, QuaneLorCode
}
