package quanelor

import androidx.core.content.ContextCompat
import app.bootstrap.DrawableRes2
import app.views.CardItemBinding
import com.squareup.picasso.Callback

/** Shows the default card art when a forgotten card's image cannot be loaded. */
class BindImageCallback(
    private val binding: CardItemBinding,
    private val holder: QuaneLorViewHolder,
) : Callback {
    override fun onSuccess() = Unit

    override fun onError(e: Exception?) {
        binding.cardImg.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, DrawableRes2.default_member_card))
    }
}
