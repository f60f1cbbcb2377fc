package app.brivanor.ui

import androidx.core.content.ContextCompat
import app.bootstrap.DrawableRes2
import com.squareup.picasso.Callback

/** Shows the default card art when the member's level badge cannot be loaded. */
class LineBindingEntryClickListener(private val holder: MemberCardViewHolder3) : Callback {
    override fun onSuccess() = Unit

    override fun onError(e: Exception?) {
        holder.binding.badgeImage.setImageDrawable(ContextCompat.getDrawable(holder.context, DrawableRes2.default_member_card))
    }
}
