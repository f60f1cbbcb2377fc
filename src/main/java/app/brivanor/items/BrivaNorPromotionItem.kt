package app.brivanor.items

import app.brivanor.BrivaNorItem
import com.torlanix.data.model.promotion.discount.PromotionDiscount

/** The member's promotions row: the promotion running now, and whether there are more. */
data class BrivaNorPromotionItem(
    val title: String,
    val subtitle: String,
    val promotionDiscount: PromotionDiscount,
) : BrivaNorItem
