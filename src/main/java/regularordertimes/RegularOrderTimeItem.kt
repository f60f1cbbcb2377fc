package regularordertimes

import skuoption.ProductSkuOptionWrapper

/**
 * One choice of a regular order's delivery times; the SKU screen shows these in the same option
 * list as its other options, so a time choice is an option wrapper.
 */
typealias RegularOrderTimeItem = ProductSkuOptionWrapper
