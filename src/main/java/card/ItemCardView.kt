package card

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.exoplayer2.video.DeferredAction

/** A card showing an item's title; a tap opens the item's route from the screen that hosts it. */
class ItemCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextView(context, attrs) {

    /** The screen the route is opened from. */
    val host: Context get() = context

    fun bind(item: CardDataItem) {
        text = item.title
        setOnClickListener { post(DeferredAction(item, this)) }
    }
}
