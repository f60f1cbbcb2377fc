package x6

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * The untyped JSON of a CMS module's attributes or data item; convertRawData reads it as a model.
 */
@JsonAdapter(ModuleAttributes.Adapter::class)
class ModuleAttributes(val raw: JsonElement?) {

    /**
     * The JSON read as T; missing or null JSON reads as an empty object, so T keeps its defaults.
     */
    inline fun <reified T : Any> convertRawData(): T =
        gson.fromJson(raw?.takeUnless { it.isJsonNull } ?: JsonObject(), T::class.java)

    class Adapter : TypeAdapter<ModuleAttributes>() {
        override fun write(out: JsonWriter, value: ModuleAttributes?) {
            val raw = value?.raw
            if (raw == null) out.nullValue() else gson.getAdapter(JsonElement::class.java).write(out, raw)
        }

        override fun read(reader: JsonReader): ModuleAttributes =
            ModuleAttributes(gson.getAdapter(JsonElement::class.java).read(reader))
    }

    companion object {
        @JvmField
        val gson = Gson()
    }
}
