/*
 * Chooses how Moshi reads and writes Kotlin model classes. create turns away annotated requests
 * and any class that is not a concrete Kotlin class, and sends classes without a zero-argument
 * constructor to KotlinJsonAdapterFactory. For the rest it builds a FieldAdapter over the class's
 * fields, which creates a fresh instance per read and sets only the fields named in the JSON.
 */
package adapters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * Moshi adapters for the app's Kotlin models. A class that can be built without arguments gets its
 * fields read and written directly, so properties declared in the class body (with their defaults)
 * are filled too; other Kotlin classes go through their primary constructor.
 */
class ModelAdapterFactory : JsonAdapter.Factory {
    private val constructorFactory = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Requests with qualifier annotations are left to other factories.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (!rawType.isAnnotationPresent(Metadata::class.java) || rawType.isInterface || rawType.isEnum ||
            Modifier.isAbstract(rawType.modifiers)
        ) {
            return null
        }
        // The search covers every declared constructor, private ones included.
        val noArgs = rawType.declaredConstructors.firstOrNull { it.parameterCount == 0 }
            ?: return constructorFactory.create(type, annotations, moshi)
        noArgs.isAccessible = true
        // A field's JSON name is its @Json name or else its field name. If two fields share a
        // name, associateBy keeps the later one, which is the superclass field.
        val fields = modelFields(rawType).associateBy { it.getAnnotation(Json::class.java)?.name ?: it.name }
        val adapters = fields.mapValues { (_, field) -> moshi.adapter<Any?>(field.genericType) }
        return FieldAdapter({ noArgs.newInstance() }, fields, adapters).nullSafe()
    }

    private fun modelFields(type: Class<*>): List<Field> {
        val fields = mutableListOf<Field>()
        var current: Class<*>? = type
        // Walks from the class up through its Kotlin superclasses and stops at the first class
        // without Kotlin metadata, such as Object.
        while (current != null && current.isAnnotationPresent(Metadata::class.java)) {
            current.declaredFields
                .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
                .forEach { it.isAccessible = true; fields.add(it) }
            current = current.superclass
        }
        return fields
    }

    private class FieldAdapter(
        private val newInstance: () -> Any,
        private val fields: Map<String, Field>,
        private val adapters: Map<String, JsonAdapter<Any?>>,
    ) : JsonAdapter<Any>() {
        /**
         * Options and names share the key order, so the index that selectName returns points into
         * names.
         */
        private val options = JsonReader.Options.of(*fields.keys.toTypedArray())
        private val names = fields.keys.toList()

        override fun fromJson(reader: JsonReader): Any {
            val value = newInstance()
            reader.beginObject()
            while (reader.hasNext()) {
                val index = reader.selectName(options)
                // Names the class does not declare are skipped together with their values.
                if (index < 0) {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                val name = names[index]
                // A missing or null value keeps the field's default.
                adapters.getValue(name).fromJson(reader)?.let { fields.getValue(name).set(value, it) }
            }
            reader.endObject()
            return value
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            writer.beginObject()
            // Every field is written, in the order modelFields found them.
            for (name in names) {
                writer.name(name)
                adapters.getValue(name).toJson(writer, fields.getValue(name).get(value))
            }
            writer.endObject()
        }
    }
}
