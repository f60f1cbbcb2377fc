package app.shopinfo.customerservice.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the customer service list. */
open class CustomerServiceBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val context: Context
        get() = itemView.context
}
