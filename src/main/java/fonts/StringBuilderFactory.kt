package fonts

import android.content.Context
import android.graphics.Typeface

/** The app's icon font, whose glyphs are named by the icon_* strings. */
object StringBuilderFactory {

    private const val ICON_FONT = "fonts/iconEditor.ttf"

    @Volatile
    private var iconTypeface: Typeface? = null

    /** Loaded from the assets once; the default typeface when the font cannot be read. */
    @JvmStatic
    fun getIconTypeface(context: Context): Typeface =
        iconTypeface ?: synchronized(this) {
            iconTypeface ?: try {
                Typeface.createFromAsset(context.applicationContext.assets, ICON_FONT)
            } catch (e: RuntimeException) {
                Typeface.DEFAULT
            }.also { iconTypeface = it }
        }
}
