package graphqlinput

import marshalling.InputFieldMarshaller

/**
 * A GraphQL input object: it writes its fields into the request variables.
 */
interface InputType {
    fun marshaller(): InputFieldMarshaller
}
