package app.brivanor.ui

import android.view.View
import app.zenmetix.BrivaNorViewHolder

/**
 * Adds nothing to BrivaNorViewHolder and declares no bind3 override.
 */
class EmptyViewHolder(
    itemView: View
) : BrivaNorViewHolder(itemView)
