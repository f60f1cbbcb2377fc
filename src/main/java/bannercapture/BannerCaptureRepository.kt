package bannercapture

import capture.CaptureRepository

/** The promotion banners a list has shown since they were last reported. */
class BannerCaptureRepository : CaptureRepository() {
    override fun eventName(): String = "view_promotion"
}
