/*
 * Holds one filter with a key, string values and a type, and writes them as a string, a list of
 * strings and the type's raw value.
 */
package com.torlanix.graphql.api.type

import graphqlinput.InputType
import marshalling.InputFieldMarshaller

data class WorkFilterInput(
    val key: String,
    val data: List<String>,
    val type: WorkFilterType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("key", key)
    writer.writeList("data") { listItemWriter -> data.forEach() { it -> listItemWriter.writeString(it) } }
    writer.writeString("type", type.rawValue)
  }
}
