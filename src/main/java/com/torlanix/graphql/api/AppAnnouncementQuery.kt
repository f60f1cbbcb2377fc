/*
 * Defines a GraphQL query that fetches one shop's announcements for a given platform, app version
 * and OS version. The four constructor values become required variables through Variables, whose
 * marshaller writes shopId as an Int and the other three as strings. Gson parses the data JSON
 * into Data, a list of entries that each carry an id, code, title, message, and start and end
 * times. wrapData hands the parsed value back unchanged.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The shop's current announcements for this platform, app version and OS version. Each has a code
 * (101 and 103 depend on the shop status, 105 closes the app, 201 is a plain notice) and a message.
 */
class AppAnnouncementQuery(
    val shopId: Int,
    val platform: String,
    val appVersion: String,
    val osVersion: String,
) : GraphQLQuery<AppAnnouncementQuery.Data, AppAnnouncementQuery.Data, AppAnnouncementQuery.Variables> {

    override fun name(): String = "AppAnnouncement"

    /**
     * The operation and the field take the same four arguments. If you rename a variable here, you
     * must also change the matching writer call in Variables, or that variable is never sent.
     */
    override fun queryDocument(): String = """
        query AppAnnouncement(${'$'}shopId: Int!, ${'$'}platform: String!, ${'$'}appVersion: String!, ${'$'}osVersion: String!) {
          appAnnouncement(shopId: ${'$'}shopId, platform: ${'$'}platform, appVersion: ${'$'}appVersion, osVersion: ${'$'}osVersion) {
            id code title message startDateTime endDateTime
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, platform, appVersion, osVersion)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val platform: String, val appVersion: String, val osVersion: String) :
        LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("platform", platform)
            writer.writeString("appVersion", appVersion)
            writer.writeString("osVersion", osVersion)
        }
    }

    /**
     * The list and each entry in it may be null, so readers must skip null announcements.
     */
    data class Data(val appAnnouncement: List<AppAnnouncement?>?) : LoadingState2.ReminderLinkAction

    /**
     * Times are epoch milliseconds.
     */
    data class AppAnnouncement(
        val id: Int?,
        val code: Int?,
        val title: String?,
        val message: String?,
        val startDateTime: Long?,
        val endDateTime: Long?,
    )
}
