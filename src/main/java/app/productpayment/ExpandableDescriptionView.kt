/*
 * Expands by revealing the full description rather than the separate content view: collapsed, the
 * description is limited to one line, and expanded, the limit is lifted while expandableContent is
 * hidden again after super.expand() shows it.
 */
package app.productpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ExpandableDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PaymentExpandableView(context, attrs, defStyleAttr) {

    override fun collapse() {
        super.collapse()
        descriptionText.maxLines = 1
    }

    override fun expand() {
        super.expand()
        expandableContent.visibility = View.GONE
        descriptionText.maxLines = Integer.MAX_VALUE
    }
}
