package card

import androidx.recyclerview.widget.RecyclerView

/** A list row holding one [cardView]; the observer sets it up with each new card data. */
class CardViewHolder(val cardView: CardItemView) : RecyclerView.ViewHolder(cardView)
