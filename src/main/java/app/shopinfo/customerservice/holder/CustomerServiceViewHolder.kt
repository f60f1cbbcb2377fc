package app.shopinfo.customerservice.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.R

/** One way to reach customer service: its kind, the number or account, hours and a note. */
class CustomerServiceViewHolder(view: View) : CustomerServiceBaseViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.shop_customer_icon)
    val titleView: TextView = view.findViewById(R.id.shop_customer_title)
    val nameView: TextView = view.findViewById(R.id.shop_customer_name)
    val phoneExtView: TextView = view.findViewById(R.id.shop_customer_phone_ext)
    val timeView: TextView = view.findViewById(R.id.shop_customer_time)
    val noteView: TextView = view.findViewById(R.id.shop_customer_note)
}
