package com.torlanix.data.model.salepage;

/**
 * How a sale page may be bought as a regular order: only regularly, or also once.
 */
public enum RegularOrderOption {
    Regular, HasBuyOnce
}
