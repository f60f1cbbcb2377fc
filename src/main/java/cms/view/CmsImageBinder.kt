package cms.view

import android.content.Context
import android.widget.ImageView
import app.bootstrap.DrawableRes2
import image.ImageLoader

/**
 * Loads a CMS picture into its view with the given scale type; the default picture shows while
 * it loads, and in place of a missing one.
 */
class CmsImageBinder {
    fun loadImage(context: Context, imageView: ImageView, url: String?, scaleType: ImageView.ScaleType) {
        imageView.scaleType = scaleType
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(DrawableRes2.bg_default)
        } else {
            ImageLoader.with(context).load(url, imageView, DrawableRes2.bg_default)
        }
    }
}
