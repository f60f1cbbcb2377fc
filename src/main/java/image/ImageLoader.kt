package image

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Loads pictures from URLs into views through Picasso, with one memory cache for the app.
 * A blank URL loads nothing: the placeholder (if any) is shown and the callback gets an error.
 */
class ImageLoader private constructor(val context: Context) {

    /** The Picasso instance behind the loader. */
    class Engine(val picasso: Picasso, private val cache: LruCache) {
        /** Stops loading into [view] and empties it. */
        fun clear(view: ImageView) {
            picasso.cancelRequest(view)
            view.setImageDrawable(null)
        }

        fun evictAll() = cache.clear()
    }

    @JvmField
    val engine: Engine = engine(context)

    fun load(url: String?, imageView: ImageView) = load(url, imageView, 0, null)

    fun load(url: String?, imageView: ImageView, imagePlaceHolderResId: Int) = load(url, imageView, imagePlaceHolderResId, null)

    fun load(url: String?, imageView: ImageView, imagePlaceHolderResId: Int, callback: Callback?) {
        if (url.isNullOrBlank()) {
            engine.picasso.cancelRequest(imageView)
            if (imagePlaceHolderResId != 0) imageView.setImageResource(imagePlaceHolderResId)
            callback?.onError(IllegalArgumentException("No image URL"))
            return
        }
        var request = engine.picasso.load(url)
        if (imagePlaceHolderResId != 0) {
            request = request.placeholder(imagePlaceHolderResId).error(imagePlaceHolderResId)
        }
        request.into(imageView, callback)
    }

    /** As [load], with [errorResId] shown instead when the picture can't be had. */
    fun loadWithPlaceholder(url: String?, imageView: ImageView, placeHolderResId: Int, errorResId: Int) {
        if (url.isNullOrBlank()) {
            engine.picasso.cancelRequest(imageView)
            if (errorResId != 0) imageView.setImageResource(errorResId)
            return
        }
        var request = engine.picasso.load(url)
        if (placeHolderResId != 0) request = request.placeholder(placeHolderResId)
        if (errorResId != 0) request = request.error(errorResId)
        request.into(imageView)
    }

    /** Loads into a [Target] that takes the bitmap itself. */
    fun load(url: String?, target: Target) {
        if (url.isNullOrBlank()) {
            target.onBitmapFailed(IllegalArgumentException("No image URL"), null)
            return
        }
        engine.picasso.load(url).into(target)
    }

    fun loadImage(url: String?, imageView: ImageView) = load(url, imageView)

    fun displayImage(url: String?, imageView: ImageView) = load(url, imageView)

    fun displayImageWithPlaceholder(url: String?, imageView: ImageView, placeHolderResId: Int, callback: Callback?) =
        load(url, imageView, placeHolderResId, callback)

    /** Drops every cached picture, e.g. when the user clears the cache. */
    fun evictAll() = engine.evictAll()

    companion object {
        private var shared: Engine? = null

        @Synchronized
        private fun engine(context: Context): Engine {
            shared?.let { return it }
            val cache = LruCache(context)
            return Engine(Picasso.Builder(context).memoryCache(cache).build(), cache).also { shared = it }
        }

        private fun appContext(context: Context): Context = context.applicationContext ?: context

        @JvmStatic
        fun with(context: Context): ImageLoader = ImageLoader(appContext(context))

        @JvmStatic
        fun with(view: View): ImageLoader = with(view.context)

        @JvmStatic
        fun getInstance(context: Context): ImageLoader = with(context)

        @JvmStatic
        fun get(context: Context): ImageLoader = with(context)
    }
}
