package com.torlanix;

/**
 * Holds the type of the entries that are sorted by their order.
 */
public final class OrderedQueue {
    public interface Entry {
        int getOrder();
    }
}
