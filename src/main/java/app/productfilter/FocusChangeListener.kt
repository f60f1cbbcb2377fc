/*
 * Copies focus changes of the price edit fields into the holder's focused flag, which the scroll
 * listener reads. Both kind values do the same thing, so kind does not change the behaviour.
 */
package app.productfilter

import android.view.View

class FocusChangeListener(
        val owner: PriceRangeViewHolder,
        val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                owner.focused = hasFocus
            }
            else -> {
                owner.focused = hasFocus
            }
        }
    }
}
