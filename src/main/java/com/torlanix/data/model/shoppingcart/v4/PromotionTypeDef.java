package com.torlanix.data.model.shoppingcart.v4;

/**
 * The kind of a cart promotion.
 */
public enum PromotionTypeDef {
    Normal, PromotionEngine
}
