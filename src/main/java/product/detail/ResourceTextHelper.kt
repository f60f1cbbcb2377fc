/*
 * Resolves a string resource against the given context and shows the result as the holder's
 * pre-order info.
 */
package product.detail

import android.content.Context
import androidx.annotation.StringRes

fun applyResourceText(
    context: Context,
    @StringRes stringRes: Int,
    strId: String,
    holder: ProductPagerViewHolder,
) {
    holder.showPreOrderInfo(context.getString(stringRes))
}
