package ui.observers

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * The element as JSON text, e.g. {"a":1}.
 */
fun JsonElement.toJsonString(): String = Gson().toJson(this)
