/*
 * Fetches a shop's best-selling sale pages. shopId and count go from the constructor through
 * variables() to the Variables marshaller, which writes both as Ints. parseData maps the
 * hotSaleRankingList array with Gson, and wrapData returns it unchanged.
 */
package com.torlanix.graphql.api.hotsale

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The shop's best-selling sale pages, by rank.
 */
class HotSaleRankingListQuery(val shopId: Int, val count: Int) :
    GraphQLQuery<HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Data, HotSaleRankingListQuery.Variables> {

    override fun name(): String = "HotSaleRankingList"

    override fun queryDocument(): String = """
        query HotSaleRankingList(${'$'}shopId: Int!, ${'$'}count: Int!) {
          hotSaleRankingList(shopId: ${'$'}shopId, count: ${'$'}count) {
            rank salePageId title picUrl price suggestPrice
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, count)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val count: Int) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            // count is sent exactly as given, because no bound is checked here, so zero or a
            // negative value reaches the server as it is.
            writer.writeInt("count", count)
        }
    }

    data class Data(val hotSaleRankingList: List<HotSaleRankingList?>?) : LoadingState2.ReminderLinkAction

    /**
     * rank is read as its own field, so it is available apart from the item's position in the
     * list.
     */
    data class HotSaleRankingList(
        val rank: Int?,
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
    )
}
