/*
 * Opens the member's e-voucher or NFT web page, picked by the type in the route arguments, and
 * titles the toolbar to match.
 */
package com.torlanix.brivanor.v2.virtualproduct;

import android.os.Bundle;

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs;
import com.torlanix.base.router.args.virtualproduct.VirtualProductType;
import com.torlanix.web.WebViewWithControlsFragment;

import a6.LineConfig;

/** The member's e-vouchers or NFTs, or what they are ("…args.virtualproduct.VirtualProduct"): the shop's web page. */
public class VirtualProductFragment extends WebViewWithControlsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        VirtualProductType type = VirtualProductArgs.fromBundle(requireArguments()).getType();
        // The page is picked by the type's constant name, so NFTList passes "NFTList".
        this.url = LineConfig.getVirtualProductUrl(type.name());
        // Only NFTList and NFTDescription count as NFT; every other type gets the e-voucher title.
        boolean nft = type == VirtualProductType.NFTList || type == VirtualProductType.NFTDescription;
        this.title = this.getString(nft ? com.torlanix.R.string.virtual_product_nft_title : com.torlanix.R.string.virtual_product_evoucher_title);
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(this.title);
    }
}
