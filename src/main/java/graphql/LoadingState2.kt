package graphql

import marshalling.InputFieldMarshaller

/**
 * A GraphQL operation: its document, its name and its variables.
 */
interface LoadingState2 {

    /**
     * Marks the data class an operation's response parses into.
     */
    interface ReminderLinkAction

    /**
     * An operation's variables; the default has none.
     */
    open class Variables {
        open fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { }
    }

    fun queryDocument(): String

    fun name(): String

    fun variables(): Variables
}
