package com.torlanix

import com.torlanix.popupad.PopupAdWrapper

/** What the main screen's late start-up results ask it to show. */
object MyPointDateItem {

    enum class ViewType {
        Ad,
    }

    enum class RequestType {
        ScreenshotDetect,
    }

    /** The popup ad waiting for its turn; set by PopupAdObserver. */
    @JvmStatic
    var pendingPopupAd: PopupAdWrapper? = null
}
