/*
 * Defines a GraphQL query for one shop's app info. The object names the operation, supplies the
 * query text, writes shopId as its only variable, and parses the returned JSON into Data with
 * Gson. The query asks for __typename, and asks for packageName and isNonGooglePlay only on
 * AndroidAppInfo results. AppInfo keeps all three fields flat, and asAndroidAppInfo exposes the
 * Android pair only when the type name matches. wrapData returns its input, so parsed and wrapped
 * data are the same type.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The shop's app info; on Android it carries the package name and whether the app is distributed
 * outside Google Play.
 */
class Android_getAppInfoQuery(val shopId: Int) :
    GraphQLQuery<Android_getAppInfoQuery.Data, Android_getAppInfoQuery.Data, Android_getAppInfoQuery.Variables> {

    override fun name(): String = "Android_getAppInfo"

    /**
     * In a Kotlin raw string, ${'$'} writes a literal dollar sign, so the server receives $shopId
     * as the variable reference.
     */
    override fun queryDocument(): String = """
        query Android_getAppInfo(${'$'}shopId: Int!) {
          appInfo(shopId: ${'$'}shopId) {
            __typename
            ... on AndroidAppInfo { packageName isNonGooglePlay }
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

    data class Data(val appInfo: AppInfo?) : LoadingState2.ReminderLinkAction

    data class AppInfo(
        val __typename: String?,
        val packageName: String?,
        val isNonGooglePlay: Boolean?,
    ) {
        /**
         * The Android fields, when the server answered with an AndroidAppInfo.
         */
        val asAndroidAppInfo: AsAndroidAppInfo?
            get() = if (__typename == "AndroidAppInfo") AsAndroidAppInfo(packageName, isNonGooglePlay) else null
    }

    data class AsAndroidAppInfo(val packageName: String?, val isNonGooglePlay: Boolean?)
}
