package app.shopinfo.customerservice.holder

import android.view.View
import app.navigation2.Navigator
import config.AppConfig

/** The list's last row: opens the page where a question is sent to the shop. */
class SendMessageViewHolder(view: View) : CustomerServiceBaseViewHolder(view) {
    init {
        view.setOnClickListener {
            Navigator.createShopServiceIntro(AppConfig.INSTANCE.shopId).navigate(it.context)
        }
    }
}
