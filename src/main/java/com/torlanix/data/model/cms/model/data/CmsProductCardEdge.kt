package com.torlanix.data.model.cms.model.data

/**
 * The height-to-width ratio of a product card's picture (1.0 = square).
 */
data class CmsProductCardEdge(val heightWidthRatio: Double)
