package com.torlanix.brivanor.v2.virtualproduct

/** How a virtual product is delivered: as an e-voucher or as an NFT. */
enum class VirtualProductDisplayType {
    EVoucher,
    NFT;

    companion object {
        /** The type named [value] (case ignored), or null for none or an unknown name. */
        @JvmStatic
        fun from(value: String?): VirtualProductDisplayType? =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
