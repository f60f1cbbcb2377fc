/*
 * Inflates the list or grid card layout once per holder and looks up its views in the field
 * initialisers, and each bind then rewrites every one of them, so a recycled row keeps nothing
 * from the card it showed before. The SalePageItem overload passes the item's fields to the
 * field-by-field bind.
 */
package salepage

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import image.ImageLoader

/**
 * A product card: picture, title, price, the suggested price struck through when it is higher,
 * and a sold-out label. [list] picks the one-row layout over the picture-on-top one.
 */
class SalePageCardViewHolder(parent: ViewGroup, list: Boolean) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        if (list) R.layout.salepage_list_item_list else R.layout.salepage_list_item_grid,
        parent,
        false
    )
) {
    private val image: ImageView = itemView.findViewById(R.id.salepage_item_image)
    private val title: TextView = itemView.findViewById(R.id.salepage_item_title)
    private val price: TextView = itemView.findViewById(R.id.salepage_item_price)
    private val suggestPrice: TextView = itemView.findViewById(R.id.salepage_item_suggest_price)
    private val soldOut: View = itemView.findViewById(R.id.salepage_item_sold_out)

    /** Shows one card; a tap calls [onClick] with the card's current position. */
    fun bind(
        picUrl: String?,
        titleText: String,
        priceValue: Double,
        suggestPriceValue: Double,
        isSoldOut: Boolean,
        onClick: (position: Int) -> Unit,
    ) {
        ImageLoader.getInstance(itemView.context).loadImage(picUrl, image)
        title.text = titleText
        price.text = priceText(priceValue)
        // The suggested price shows only when it is strictly above the price, e.g. 1,500 over
        // 1,280 shows it, while 1,280 and 1,280 hide it.
        suggestPrice.visibility = if (suggestPriceValue > priceValue) View.VISIBLE else View.GONE
        suggestPrice.text = priceText(suggestPriceValue)
        // The strike flag is ORed onto the current flags, so setting it again on each rebind
        // changes nothing.
        suggestPrice.paintFlags = suggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        soldOut.visibility = if (isSoldOut) View.VISIBLE else View.GONE
        itemView.setOnClickListener {
            // The position is read when the card is tapped, not when it is bound, so the callback
            // gets the row's current place; NO_POSITION, which a row being removed reports, is
            // ignored.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
    }

    fun bind(item: SalePageItem, onClick: (position: Int) -> Unit) =
        bind(item.picUrl, item.title, item.price, item.suggestPrice, item.isSoldOut, onClick)
}
