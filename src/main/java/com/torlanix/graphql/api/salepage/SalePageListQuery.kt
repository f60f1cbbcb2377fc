/*
 * Fetches one window of a shop's sale pages that match a filter, plus the total number of matches.
 * Variables holds the whole query and reads shopId, the Filter fields, startIndex and maxCount
 * from it when the marshaller runs. parseData maps the salePageList object with Gson, and wrapData
 * returns it unchanged.
 */
package com.torlanix.graphql.api.salepage

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * One page of the shop's sale pages that match [filter], in the filter's order, with the number
 * of all matches.
 */
class SalePageListQuery(
    val shopId: Int,
    val filter: Filter,
    val startIndex: Int,
    val maxCount: Int,
) : GraphQLQuery<SalePageListQuery.Data, SalePageListQuery.Data, SalePageListQuery.Variables> {

    /**
     * Which sale pages to list: only [ids] (in that order), or those of a category, carrying all
     * of [tags], or of a brand; null leaves a condition out. [order] is a sort order name
     * (Curator, Newest, Sales, PageView, PriceHighToLow, PriceLowToHigh).
     */
    data class Filter(
        val ids: List<Int>? = null,
        val categoryId: Int? = null,
        val tags: List<String>? = null,
        val brandId: String? = null,
        val order: String? = null,
        val minPrice: Double? = null,
        val maxPrice: Double? = null,
    )

    override fun name(): String = "SalePageList"

    override fun queryDocument(): String = """
        query SalePageList(${'$'}shopId: Int!, ${'$'}ids: [Int!], ${'$'}categoryId: Int, ${'$'}tags: [String!], ${'$'}brandId: String, ${'$'}order: String, ${'$'}minPrice: Float, ${'$'}maxPrice: Float, ${'$'}startIndex: Int!, ${'$'}maxCount: Int!) {
          salePageList(shopId: ${'$'}shopId, ids: ${'$'}ids, categoryId: ${'$'}categoryId, tags: ${'$'}tags, brandId: ${'$'}brandId, order: ${'$'}order, minPrice: ${'$'}minPrice, maxPrice: ${'$'}maxPrice, startIndex: ${'$'}startIndex, maxCount: ${'$'}maxCount) {
            totalCount
            salePages { salePageId title picUrl price suggestPrice isSoldOut }
          }
        }
    """.trimIndent()

    /**
     * This passes the query itself rather than its separate values, so Variables reads the
     * properties when marshalling. All of them are vals, so they cannot change in between.
     */
    override fun variables(): Variables = Variables(this)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(private val query: SalePageListQuery) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            val filter = query.filter
            writer.writeInt("shopId", query.shopId)
            // When ids is null, null is passed to writeList. Otherwise a lambda is passed that
            // writes each id in list order, so ids [3, 1] go out as 3 then 1. tags on the next
            // lines is handled the same way.
            writer.writeList("ids", filter.ids?.let { ids -> { list -> ids.forEach { list.writeInt(it) } } })
            // The nullable filter fields are handed to the writer whether or not they are set, and
            // each one matches a nullable variable in the document.
            writer.writeInt("categoryId", filter.categoryId)
            writer.writeList("tags", filter.tags?.let { tags -> { list -> tags.forEach { list.writeString(it) } } })
            writer.writeString("brandId", filter.brandId)
            writer.writeString("order", filter.order)
            // minPrice and maxPrice are Doubles, which fit the document's Float variables because
            // GraphQL Float is double precision.
            writer.writeDouble("minPrice", filter.minPrice)
            writer.writeDouble("maxPrice", filter.maxPrice)
            // startIndex and maxCount are required Ints. For example, with maxCount 20 and a
            // totalCount of 45, the windows start at 0, 20 and 40.
            writer.writeInt("startIndex", query.startIndex)
            writer.writeInt("maxCount", query.maxCount)
        }
    }

    data class Data(val salePageList: SalePageList?) : LoadingState2.ReminderLinkAction

    data class SalePageList(val totalCount: Int?, val salePages: List<SalePage?>?)

    data class SalePage(
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val isSoldOut: Boolean?,
    )
}
