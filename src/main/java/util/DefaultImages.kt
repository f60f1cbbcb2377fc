package util

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The placeholder image shown while a picture loads or when it has none. */
class DefaultImages(val application: Application, @DrawableRes val placeholderResId: Int) {
    fun placeholder(): Drawable? = ContextCompat.getDrawable(application, placeholderResId)

    companion object {
        var instance: DefaultImages? = null
    }
}
