/*
 * Keeps one Gson built from config; assigning config rebuilds gson right away, so anything that
 * reads gson afterwards gets the new naming policy and date format.
 */
package serialization

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import config.JsonConfig

/** The process's Gson, built from the JsonConfig NyApp sets. */
object JsonProvider {
    var config: JsonConfig = JsonConfig()
        set(value) {
            field = value
            gson = build(value)
        }

    var gson: Gson = build(config)
        private set

    private fun build(config: JsonConfig): Gson = GsonBuilder()
        .setFieldNamingPolicy(config.fieldNamingPolicy)
        .setDateFormat(config.dateFormat)
        .create()
}
