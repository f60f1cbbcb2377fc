package webreceiver

import analytics.AnalyticsTracker
import app.jsbridge.JsiEvent
import app.jsbridge.JsiMethod

/**
 * The page reports that one of its views was shown; it is tracked as a screen view.
 */
class WebReceiverPage : WebReceiver<WebReceiverPage.PageView>(JsiMethod.Page, EVENT, PageView::class.java) {

    @JsiEvent(eventName = EVENT, method = JsiMethod.Page)
    data class PageView(val name: String?, val title: String?, val url: String?)

    override fun onParsedResult(data: PageView?, requestCode: String?): String? {
        val name = data?.name ?: return null
        AnalyticsTracker.getInstance().sendScreenView(name, data.title, null, false, null, data.url)
        return null
    }

    companion object {
        const val EVENT = "pageView"
    }
}
