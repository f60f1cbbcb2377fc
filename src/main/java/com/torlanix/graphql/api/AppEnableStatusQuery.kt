/*
 * Defines a GraphQL query that asks whether one shop's app is enabled on a platform. The shop id
 * and platform are written as the query's Int and String variables. Gson parses the answer into
 * Data, and wrapData returns it unchanged.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * Whether the shop's app is enabled on this platform.
 */
class AppEnableStatusQuery(val shopId: Int, val platform: String) :
    GraphQLQuery<AppEnableStatusQuery.Data, AppEnableStatusQuery.Data, AppEnableStatusQuery.Variables> {

    override fun name(): String = "AppEnableStatus"

    override fun queryDocument(): String = """
        query AppEnableStatus(${'$'}shopId: Int!, ${'$'}platform: String!) {
          appEnableStatus(shopId: ${'$'}shopId, platform: ${'$'}platform) {
            isEnable
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, platform)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    /**
     * Writes the two values under the same names the query text declares, $shopId and $platform.
     */
    class Variables(val shopId: Int, val platform: String) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("platform", platform)
        }
    }

    data class Data(val appEnableStatus: AppEnableStatus?) : LoadingState2.ReminderLinkAction

    /**
     * isEnable is a nullable Boolean, so an absent value comes back as null rather than false, and
     * callers decide how to treat it.
     */
    data class AppEnableStatus(val isEnable: Boolean?)
}
