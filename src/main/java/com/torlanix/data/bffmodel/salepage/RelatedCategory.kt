package com.torlanix.data.bffmodel.salepage

/**
 * A category a product belongs to.
 */
data class RelatedCategory(val id: Int, val name: String?, val title: String?)
