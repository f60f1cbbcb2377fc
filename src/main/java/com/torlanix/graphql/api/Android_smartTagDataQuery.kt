/*
 * Defines a GraphQL query for the smart tags of one category in one shop. shopId and categoryId
 * are sent as required Int variables, and the query asks for each tag's text and textList. Gson
 * parses the data JSON into Data, whose nesting follows the query: smartTagData, then tags, then
 * each Tag. wrapData returns the parsed value unchanged.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The smart tags of a category: each tag with the words it stands for.
 */
class Android_smartTagDataQuery(val shopId: Int, val categoryId: Int) :
    GraphQLQuery<Android_smartTagDataQuery.Data, Android_smartTagDataQuery.Data, Android_smartTagDataQuery.Variables> {

    override fun name(): String = "Android_smartTagData"

    override fun queryDocument(): String = """
        query Android_smartTagData(${'$'}shopId: Int!, ${'$'}categoryId: Int!) {
          smartTagData(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
            tags { text textList }
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, categoryId)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    /**
     * Writes both values under the names the query text declares. Both are required Int!
     * variables, so each must be written.
     */
    class Variables(val shopId: Int, val categoryId: Int) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("categoryId", categoryId)
        }
    }

    data class Data(val smartTagData: SmartTagData?) : LoadingState2.ReminderLinkAction

    data class SmartTagData(val tags: List<Tag>?)

    /**
     * textList can be null, and so can any entry in it, so readers must check both levels.
     */
    data class Tag(val text: String?, val textList: List<String?>?)
}
