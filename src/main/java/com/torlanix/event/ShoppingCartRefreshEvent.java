package com.torlanix.event;

/**
 * The cart changed: screens that show what is in it draw again.
 */
public class ShoppingCartRefreshEvent {
}
