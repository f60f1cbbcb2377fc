package webreceiver

import android.app.Activity
import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod
import navigation.ActivityFinisher

/**
 * The page opens one of the shop's activities (a promotion) by its id; its page knows it was
 * opened from the cart.
 */
class WebReceiverActivity(private val activity: Activity) :
    WebReceiver<WebReceiverActivity.Promotion>(JsiMethod.Activity, EVENT, Promotion::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Activity)
    data class Promotion(val promotionId: Int?)

    override fun onParsedResult(data: Promotion?, requestCode: String?): String? {
        val promotionId = data?.promotionId ?: return null
        onMain {
            if (!activity.isFinishing) {
                ActivityFinisher.openPromotionDetail(activity, promotionId, true)
            }
        }
        return null
    }

    companion object {
        const val EVENT = "openActivity"
    }
}
