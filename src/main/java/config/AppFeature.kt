package config

import android.content.Context

/** The shop build's feature switches, as NyConfig's bit flags. */
class AppFeature(val context: Context, val featureFlag: Int) {
    fun isEnabled(bit: Int): Boolean = featureFlag and bit != 0

    companion object {
        var instance: AppFeature? = null
    }
}
