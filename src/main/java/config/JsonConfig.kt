package config

import com.google.gson.FieldNamingPolicy

/** How the app's JSON is read: server field names are taken as they are, dates in ISO form. */
class JsonConfig {
    val fieldNamingPolicy = FieldNamingPolicy.IDENTITY
    val dateFormat = "yyyy-MM-dd'T'HH:mm:ss"
}
