package com.torlanix.base.router.args.virtualproduct

/** What the virtual product page shows: the member's e-voucher or NFT list, or their description. */
enum class VirtualProductType {
    EVoucherList, NFTList, EVoucherDescription, NFTDescription
}
