/*
 * Describes a paging request and writes it field by field, sending count only when it was
 * explicitly set and always sending startIndex.
 */
package com.torlanix.graphql.api.type

import graphqlinput.InputType
import graphqlinput.OptionalInput
import marshalling.InputFieldMarshaller

data class PagingInput(
    val count: OptionalInput<Int?> = OptionalInput(null, false),
    val startIndex: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (count.defined) {
      writer.writeInt("count", count.value)
    }
    writer.writeInt("startIndex", startIndex)
  }
}
