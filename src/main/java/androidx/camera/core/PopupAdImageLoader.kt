package androidx.camera.core

import android.view.View
import com.torlanix.popupad.PopupAd
import image.ImageLoader

/**
 * Shows the popup ad's picture once the dialog is laid out: at the content's width, keeping the
 * ad's own width-to-height ratio when the ad gives one.
 */
class PopupAdImageLoader(private val popupAd: PopupAd, private val view: View, private val imageUrl: String?) : Runnable {

    override fun run() {
        val binding = popupAd.requireBinding
        val wrapper = popupAd.viewModel.popupAdWrapper
        val width = binding.popupAdContent.width
        if (width > 0 && wrapper.width > 0 && wrapper.height > 0) {
            val params = binding.adImage.layoutParams
            params.width = width
            params.height = width * wrapper.height / wrapper.width
            binding.adImage.layoutParams = params
        }
        ImageLoader.with(view).load(imageUrl, binding.adImage)
    }
}
