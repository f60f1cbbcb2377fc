/*
 * Image-load callback that, when loading fails, replaces the member card thumbnail with the
 * bundled default card drawable; success needs no action.
 */
package app.membercard

import androidx.core.content.ContextCompat
import app.bootstrap.DrawableRes2
import com.squareup.picasso.Callback

class DefaultImageCallback(val holder: MemberCardViewHolder) : Callback {
    override fun onSuccess() {}

    override fun onError(e: java.lang.Exception?) {
        holder.binding.memberSmallCard.setImageDrawable(
            ContextCompat.getDrawable(
                holder.context,
                DrawableRes2.default_member_card
            )
        )
    }
}
