package json

import com.google.gson.Gson

/** The app's one Gson, for what it keeps as JSON in the preferences. */
object GsonProvider {
    @JvmField
    val gson = Gson()
}
