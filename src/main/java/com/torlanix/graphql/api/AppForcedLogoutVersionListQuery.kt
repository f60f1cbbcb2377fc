/*
 * Defines a GraphQL query for a shop's forced-logout version list. shopId is the only variable.
 * Gson parses the result into Data, a list of version and message pairs, and wrapData returns it
 * unchanged.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * App versions whose earlier logins the shop forces out, each with the message to show.
 */
class AppForcedLogoutVersionListQuery(val shopId: Int) :
    GraphQLQuery<AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Data, AppForcedLogoutVersionListQuery.Variables> {

    override fun name(): String = "AppForcedLogoutVersionList"

    /**
     * The platform argument is fixed to "Android" inside the query text, so Variables cannot
     * change it; only shopId is supplied at run time.
     */
    override fun queryDocument(): String = """
        query AppForcedLogoutVersionList(${'$'}shopId: Int!) {
          appForcedLogoutVersionList(shopId: ${'$'}shopId, platform: "Android") {
            version message
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    data class Data(val appForcedLogoutVersionList: List<AppForcedLogoutVersionList?>?) : LoadingState2.ReminderLinkAction

    /**
     * version arrives as a String, so the caller must do any comparison with the running app's
     * version.
     */
    data class AppForcedLogoutVersionList(val version: String?, val message: String?)
}
