/*
 * Opens the regular-order instruction screen when its view is tapped.
 */
package regularorder

import android.view.View
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import navigation.target.ContentFragmentNavigation
import product.detail.ProductPagerViewHolder

/** Opens the page that explains regular (subscription) orders. */
class RegularOrderInfoClickListener(private val holder: ProductPagerViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        // The holder supplies the context for the navigation; the tapped view itself is not used.
        ContentFragmentNavigation.create(RegularOrderInstructionFragment::class.java).execute(holder.context)
    }
}
