package app.ui.listener

import android.view.View
import app.brivanor.ui.PromotionDiscountViewHolder
import pages.promotionPage

/** The "more" of the member's promotions row: the shop's promotion list. */
class QuestionIconClickListener(private val holder: PromotionDiscountViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        promotionPage().execute(holder.itemView.context)
    }
}
