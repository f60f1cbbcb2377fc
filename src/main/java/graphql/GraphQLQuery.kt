package graphql

import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * A query whose response data parses into D and reaches callers as T.
 */
interface GraphQLQuery<D : LoadingState2.ReminderLinkAction, T, V : LoadingState2.Variables> : LoadingState2 {

    override fun variables(): V

    /**
     * Parses the "data" member of the response.
     */
    fun parseData(data: JsonElement, gson: Gson): D

    fun wrapData(data: D?): T?
}
