package app.brivanor.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation2.Navigator
import com.torlanix.brivanor.v2.loyaltypoint.JaltaDexActivity

/**
 * A tap in the member card area. On the points block ([kind] 0: the points page, 1: choosing the
 * favourite store), or on a row with its own action.
 */
class MemberCardClickListener private constructor(
    private val kind: Int,
    private val context: () -> Context,
    private val action: ((Context) -> Unit)?,
) : View.OnClickListener {

    constructor(holder: RecyclerView.ViewHolder, kind: Int) : this(kind, { holder.itemView.context }, null)

    /** A row whose tap runs [action] (its arrow is [arrow]). */
    constructor(action: (Context) -> Unit, arrow: View, kind: Int) : this(kind, { arrow.context }, action)

    override fun onClick(v: View) {
        val context = context()
        when {
            action != null -> action.invoke(context)
            kind == LOYALTY_POINTS -> context.startActivity(Intent(context, JaltaDexActivity::class.java))
            kind == FAVORITE_STORE -> Navigator.createPickupLocationSelect(null).navigate(context)
        }
    }

    private companion object {
        const val LOYALTY_POINTS = 0
        const val FAVORITE_STORE = 1
    }
}
