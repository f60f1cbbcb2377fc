/*
 * Serialises GraphQL input objects and operation variables into Gson JSON. A marshaller writes its
 * fields through an InputFieldWriter, and toJson supplies a fresh JsonObject and returns it once
 * filled. Nested objects and list items call toJson on their own marshallers, so each level builds
 * its own JsonObject.
 */
package marshalling

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Writes the fields of an input object or of an operation's variables.
 */
fun interface InputFieldMarshaller {
    fun marshal(writer: InputFieldWriter)

    /**
     * The fields as a JSON object.
     */
    fun toJson(): JsonObject {
        // Each call runs marshal again on a new object, so two calls give two independent
        // JsonObjects.
        val writer = InputFieldWriter(JsonObject())
        marshal(writer)
        return writer.json
    }
}

/**
 * Writes fields into a JSON object; a null value is written as JSON null.
 */
class InputFieldWriter(val json: JsonObject) {

    fun writeString(fieldName: String, value: String?) {
        // JsonObject.add replaces a member that has the same name, so if a field is written twice
        // the last value wins.
        json.add(fieldName, value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
    }

    fun writeInt(fieldName: String, value: Int?) {
        json.add(fieldName, value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
    }

    fun writeLong(fieldName: String, value: Long?) {
        json.add(fieldName, value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
    }

    fun writeDouble(fieldName: String, value: Double?) {
        json.add(fieldName, value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
    }

    fun writeBoolean(fieldName: String, value: Boolean?) {
        json.add(fieldName, value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
    }

    fun writeObject(fieldName: String, marshaller: InputFieldMarshaller?) {
        // A nested marshaller is serialised at once, through its own toJson.
        json.add(fieldName, marshaller?.toJson() ?: JsonNull.INSTANCE)
    }

    fun writeList(fieldName: String, listWriter: ((ListItemWriter) -> Unit)?) {
        // A null list writer yields JSON null, while a writer that adds no items yields an empty
        // array.
        if (listWriter == null) {
            json.add(fieldName, JsonNull.INSTANCE)
            return
        }
        val array = JsonArray()
        // Items are appended in call order. The array is attached only after the lambda returns,
        // so if the lambda throws, the field is not written.
        listWriter(ListItemWriter(array))
        json.add(fieldName, array)
    }

    /**
     * Writes the items of a list field in order.
     */
    class ListItemWriter(private val array: JsonArray) {
        fun writeString(value: String?) {
            // A null item is kept as JSON null, so the positions of the other items do not shift.
            array.add(value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
        }

        fun writeInt(value: Int?) {
            array.add(value?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
        }

        fun writeObject(marshaller: InputFieldMarshaller?) {
            array.add(marshaller?.toJson() ?: JsonNull.INSTANCE)
        }
    }
}
