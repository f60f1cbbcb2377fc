/*
 * Fetches the member's favourite sale pages in one shop. The shop id flows from the constructor to
 * variables() and then to the Variables marshaller, which writes it under the document's shopId
 * variable. parseData maps the favorite array with Gson, and wrapData returns that object
 * unchanged.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The member's favourite sale pages.
 */
class FavoriteListQuery(val shopId: Int) :
    GraphQLQuery<FavoriteListQuery.Data, FavoriteListQuery.Data, FavoriteListQuery.Variables> {

    override fun name(): String = "FavoriteList"

    override fun queryDocument(): String = """
        query FavoriteList(${'$'}shopId: Int!) {
          favorite(shopId: ${'$'}shopId) {
            salePageId title picUrl price suggestPrice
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

    /**
     * The property is named favorite, like the field selected in the document, so Gson fills it by
     * name. Entries may be null, and price and suggestPrice arrive as nullable Doubles.
     */
    data class Data(val favorite: List<Favorite?>?) : LoadingState2.ReminderLinkAction

    data class Favorite(
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
    )
}
