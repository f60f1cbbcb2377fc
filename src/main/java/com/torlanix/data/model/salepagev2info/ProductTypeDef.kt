package com.torlanix.data.model.salepagev2info

/**
 * A product's type: shipped goods or a virtual product (e-voucher, NFT ...).
 */
enum class ProductTypeDef {
    Normal, Virtual, Unknown;

    companion object {
        @JvmStatic
        fun from(name: String?): ProductTypeDef = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Unknown
    }
}
