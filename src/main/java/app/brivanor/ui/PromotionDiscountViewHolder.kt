/*
 * Binds a promotion row for a BrivaNorPromotionItem: its title, an optional subtitle badge, and
 * the first promotion discount active at bind time. With none active, the subtitle and the "more"
 * group are hidden and the row click is cleared. With two or more, the "more" group appears and
 * opens through QuestionIconClickListener.
 */
package app.brivanor.ui

import android.view.View
import app.brivanor.BrivaNorItem
import app.brivanor.items.BrivaNorPromotionItem
import app.brivanor.viewmodel.BrivaNorDataSaver
import app.zenmetix.BrivaNorViewHolder
import app.ui.click.DispatchingClickListener
import app.ui.listener.QuestionIconClickListener
import app.util.scopeOnClick
import app.views.MemberCommonItemPromotionBinding
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem

class PromotionDiscountViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    val binding = MemberCommonItemPromotionBinding.bind(itemView)

    /**
     * lazy defers creating BrivaNorDataSaver until instanceLazy.value is first read.
     */
    val instanceLazy: Lazy<BrivaNorDataSaver> = lazy { BrivaNorDataSaver() }

    override fun bind3(data: BrivaNorItem, position: Int) {
        // Any other item type is ignored and the views keep their previous state.
        if (data is BrivaNorPromotionItem) {
            binding.titleText.text = data.title

            val subtitle = data.subtitle
            binding.itemIcon.apply {
                if (subtitle.isNotEmpty()) {
                    text = subtitle
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            val promotionDiscount = data.promotionDiscount

            binding.navIcon.visibility = View.VISIBLE

            // A null data list is treated as empty. Both bounds are strict, and the clock is read
            // for each comparison; for example, with start 100 and end 200, a current time of 150
            // is kept while 200 is dropped.
            val currentPromotionDiscount = promotionDiscount.data.orEmpty().filter {
                it.endDateTime.timeLong > System.currentTimeMillis() &&
                    it.startDateTime.timeLong < System.currentTimeMillis()
            }

            when (currentPromotionDiscount.size) {
                0 -> {
                    binding.subtitleText.visibility = View.GONE
                    binding.promotionMoreGroup.visibility = View.GONE
                    // The click is cleared so a rebound holder does not keep a listener for a
                    // promotion from its previous item.
                    itemView.setOnClickListener(null)
                }
                1 -> {
                    bindPromotion(currentPromotionDiscount.first())
                    binding.promotionMoreGroup.visibility = View.GONE
                }
                else -> {
                    bindPromotion(currentPromotionDiscount.first())
                    // 顯示更多
                    binding.promotionMoreGroup.visibility = View.VISIBLE
                    binding.promotionMoreGroup scopeOnClick QuestionIconClickListener(this)
                }
            }
        }
    }

    /**
     * Shows the promotion's name and makes a tap on the whole row dispatch this promotion together
     * with the holder.
     */
    fun bindPromotion(promotion: PromotionDiscountItem) {
        binding.subtitleText.visibility = View.VISIBLE
        binding.subtitleText.text = promotion.name
        itemView.setOnClickListener(DispatchingClickListener(this, promotion))
    }
}
