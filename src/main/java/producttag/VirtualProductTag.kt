/*
 * Gives the tag label for a virtual product's display type.
 */
package producttag

import android.content.Context
import app.R
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductDisplayType

/** The product-page tag of a virtual product. */
object VirtualProductTag {

    @JvmStatic
    fun getText(displayType: VirtualProductDisplayType, context: Context): String? = when (displayType) {
        VirtualProductDisplayType.EVoucher -> context.getString(R.string.product_tag_e_voucher)
        VirtualProductDisplayType.NFT -> context.getString(R.string.product_tag_nft)
    }
}
