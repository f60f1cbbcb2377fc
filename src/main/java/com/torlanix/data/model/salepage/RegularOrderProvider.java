package com.torlanix.data.model.salepage;

/**
 * Who runs a sale page's regular (subscription) orders.
 */
public enum RegularOrderProvider {
    Nine1, GameBall
}
