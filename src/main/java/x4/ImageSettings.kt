package x4

import android.widget.ImageView

/** How a product picture is laid out: its height to width ratio and its scale type. */
class ImageSettings {
    var heightWidthRatio: Double = 1.0
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
}
