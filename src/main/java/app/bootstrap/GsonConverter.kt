package app.bootstrap

import com.google.gson.Gson
import kotlin.jvm.internal.Intrinsics

/**
 * Converts a value into the given class by serializing it to JSON and parsing it back.
 * Throws a NullPointerException described by label when the result is null.
 */
object GsonConverter {

    @JvmStatic
    fun <T> convertValue(gson: Gson, fromValue: Any?, clazz: Class<T>, label: String): T {
        val json: String = gson.toJson(fromValue)
        val result: T? = gson.fromJson(json, clazz)
        // Throws a NullPointerException naming label when Gson yields null, e.g. when fromValue is
        // null and serializes to "null".
        Intrinsics.checkNotNullExpressionValue(result, label)

        return result!!
    }
}
