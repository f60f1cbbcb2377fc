/*
 * GraphQLClient.query wraps an operation in a GraphQLCall, and the request runs on the calling
 * thread only when execute is called. execute builds the JSON body, post sends it through OkHttp
 * and parses the reply, and toResponse turns that reply into a GraphQLResponse through the query's
 * parseData and wrapData. GraphQLCall shares the current OkHttp call with post, so cancel on
 * another thread can stop a request in flight. A non-2xx status throws GraphQLHttpException
 * instead of producing a response.
 */
package graphqlclient

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import graphql.GraphQLError
import graphql.GraphQLHttpException
import graphql.GraphQLQuery
import graphql.GraphQLResponse
import graphql.LoadingState2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.security.MessageDigest

/**
 * Sends GraphQL operations as JSON POSTs ({"operationName", "query", "variables"}) to one endpoint,
 * whose URL is read for every call. A persisted-query client first sends only the document's
 * SHA-256 hash (extensions.persistedQuery) and sends the document itself when the server answers
 * PersistedQueryNotFound.
 */
class GraphQLClient(
    private val endpoint: () -> String,
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val persistedQueries: Boolean = false,
) {

    /**
     * Nothing is sent here; each execute on the returned call runs the whole exchange again.
     */
    fun <D : LoadingState2.ReminderLinkAction, T, V : LoadingState2.Variables> query(query: GraphQLQuery<D, T, V>): GraphQLCall<T> =
        GraphQLCall { call -> execute(query, call) }

    private fun <D : LoadingState2.ReminderLinkAction, T, V : LoadingState2.Variables> execute(
        query: GraphQLQuery<D, T, V>,
        call: GraphQLCall<T>,
    ): GraphQLResponse<T> {
        val document = query.queryDocument()
        val body = JsonObject().apply {
            addProperty("operationName", query.name())
            add("variables", query.variables().marshaller().toJson())
        }
        // In persisted mode the first POST carries the hash but no "query" member.
        if (persistedQueries) {
            body.add("extensions", JsonObject().apply {
                add("persistedQuery", JsonObject().apply {
                    addProperty("version", 1)
                    addProperty("sha256Hash", sha256(document))
                })
            })
            val first = post(body, call)
            // The errors JSON is searched as text. A reply with no errors member compares null to
            // true and is returned as it is, and so is a reply whose errors don't mention
            // PersistedQueryNotFound.
            if (first.get("errors")?.toString()?.contains("PersistedQueryNotFound") != true) {
                return toResponse(query, first)
            }
        }
        // The same body object still holds the extensions, so the second POST sends the hash and
        // the full document together.
        body.addProperty("query", document)
        return toResponse(query, post(body, call))
    }

    private fun post(body: JsonObject, call: GraphQLCall<*>): JsonObject {
        val request = Request.Builder()
            .url(endpoint())
            .post(gson.toJson(body).toRequestBody(JSON))
            .build()
        val httpCall = okHttpClient.newCall(request)
        // The call is stored before it runs, so a later cancel reaches it; the check below covers
        // a cancel that came before the store. In persisted mode the second post replaces the
        // first call.
        call.httpCall = httpCall
        if (call.isCanceled) httpCall.cancel()
        httpCall.execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw GraphQLHttpException(response.code, response.message)
            }
            // A body that is not a JSON object makes Gson throw.
            return JsonParser.parseString(text).asJsonObject
        }
    }

    private fun <D : LoadingState2.ReminderLinkAction, T, V : LoadingState2.Variables> toResponse(
        query: GraphQLQuery<D, T, V>,
        json: JsonObject,
    ): GraphQLResponse<T> {
        val dataJson = json.get("data")
        // A missing or JSON-null "data" gives null, and wrapData still receives it.
        val data = if (dataJson == null || dataJson.isJsonNull) null else query.parseData(dataJson, gson)
        val errors = json.getAsJsonArray("errors")?.map {
            // A missing or JSON-null message becomes a null message, and each errors element must
            // be an object.
            GraphQLError(it.asJsonObject.get("message")?.takeUnless { m -> m.isJsonNull }?.asString)
        } ?: emptyList()
        return GraphQLResponse(query.wrapData(data), errors)
    }

    /**
     * Each byte becomes two lowercase hex digits, so the hash is 64 characters; Kotlin's
     * toByteArray encodes as UTF-8.
     */
    private fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }
}

/**
 * One pending operation; execute() blocks until the response is parsed.
 */
class GraphQLCall<T>(private val block: (GraphQLCall<T>) -> GraphQLResponse<T>) {

    /**
     * Volatile, because cancel and execute may run on different threads.
     */
    @Volatile
    internal var httpCall: okhttp3.Call? = null

    @Volatile
    var isCanceled = false
        private set

    fun execute(): GraphQLResponse<T> = block(this)

    /**
     * The flag is set first, so a post that has not yet stored its HTTP call cancels that call
     * right after storing it.
     */
    fun cancel() {
        isCanceled = true
        httpCall?.cancel()
    }
}
