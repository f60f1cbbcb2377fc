/*
 * Acts as a click handler that opens the virtual-product screen, addressed by a class-name string.
 * Its arguments select the e-voucher description, and the owner holder's context is used for
 * navigation.
 */
package product.detail

import android.view.View
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import s3.ActivityRouter

class EVoucherDescriptionAction(
    private val owner: ProductPagerViewHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        ActivityRouter.route(
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
            VirtualProductArgs(VirtualProductType.EVoucherDescription).toBundle(),
        ).navigate(owner.context, null)
    }
}
