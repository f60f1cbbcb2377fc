/*
 * Picasso callback for an AvatarPicker's card image: success does nothing, and a load error shows
 * the default member card drawable instead.
 */
package app.brivanor.ui

import androidx.core.content.ContextCompat
import app.bootstrap.DrawableRes2
import com.squareup.picasso.Callback

class CardImageCallback(
    val holder: AvatarPicker
) : Callback {
    override fun onSuccess() {
     }

    override fun onError(e: Exception) {
        holder.binding.avatarImage.setImageDrawable(
            ContextCompat.getDrawable(holder.context, DrawableRes2.default_member_card)
        )
    }
}
