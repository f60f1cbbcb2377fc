/*
 * Builds the SearchSalePage GraphQL request for one page of keyword results and reads its answer.
 * The query's shop, Condition, startIndex and maxCount reach the server through Variables, whose
 * marshaller writes each under the name the query document declares. parseData maps the response
 * JSON into Data with Gson, and wrapData returns it unchanged. Sale pages in the answer reuse
 * SalePageListQuery's SalePage type.
 */
package com.torlanix.graphql.api.search

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torlanix.graphql.api.salepage.SalePageListQuery
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * One page of the sale pages found for a keyword, with the number of all results, the service
 * that answered the search ("provider"), hot keywords to offer when nothing is found, and the
 * categories of what the keyword found with their result counts.
 */
class SearchSalePageQuery(
    val shopId: Int,
    val condition: Condition,
    val startIndex: Int,
    val maxCount: Int,
) : GraphQLQuery<SearchSalePageQuery.Data, SearchSalePageQuery.Data, SearchSalePageQuery.Variables> {

    /**
     * What to search for: the keyword (exact unless [isFuzzySearch]), in the sort [order], narrowed
     * to categories, brands, brand groups, tags and a product kind (0 = any).
     */
    data class Condition(
        val keyword: String,
        val order: String?,
        val categoryIds: List<Int>,
        val brandIds: List<String>,
        val brandGroupIds: List<String>,
        val tags: List<String>,
        val isFuzzySearch: Boolean,
        val productKind: Int,
    )

    override fun name(): String = "SearchSalePage"

    /**
     * Only shopId, keyword, startIndex and maxCount are required here; order, the filter lists,
     * isFuzzySearch and productKind are declared nullable, though the marshaller still writes each
     * of them.
     */
    override fun queryDocument(): String = """
        query SearchSalePage(${'$'}shopId: Int!, ${'$'}keyword: String!, ${'$'}order: String, ${'$'}categoryIds: [Int!], ${'$'}brandIds: [String!], ${'$'}brandGroupIds: [String!], ${'$'}tags: [String!], ${'$'}isFuzzySearch: Boolean, ${'$'}productKind: Int, ${'$'}startIndex: Int!, ${'$'}maxCount: Int!) {
          searchSalePage(shopId: ${'$'}shopId, keyword: ${'$'}keyword, order: ${'$'}order, categoryIds: ${'$'}categoryIds, brandIds: ${'$'}brandIds, brandGroupIds: ${'$'}brandGroupIds, tags: ${'$'}tags, isFuzzySearch: ${'$'}isFuzzySearch, productKind: ${'$'}productKind, startIndex: ${'$'}startIndex, maxCount: ${'$'}maxCount) {
            totalCount
            provider
            hotKeywords
            salePages { salePageId title picUrl price suggestPrice isSoldOut }
            categories { id name count }
          }
        }
    """.trimIndent()

    /**
     * Variables keeps the whole query and reads its condition and paging values only when the
     * marshaller runs.
     */
    override fun variables(): Variables = Variables(this)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(private val query: SearchSalePageQuery) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            val condition = query.condition
            writer.writeInt("shopId", query.shopId)
            writer.writeString("keyword", condition.keyword)
            // Order is the only condition value that may be null when it is written.
            writer.writeString("order", condition.order)
            // Each filter list is written in the condition's order and with any duplicates it
            // holds; an empty list is written as an empty list, not left out.
            writer.writeList("categoryIds") { list -> condition.categoryIds.forEach { list.writeInt(it) } }
            writer.writeList("brandIds") { list -> condition.brandIds.forEach { list.writeString(it) } }
            writer.writeList("brandGroupIds") { list -> condition.brandGroupIds.forEach { list.writeString(it) } }
            writer.writeList("tags") { list -> condition.tags.forEach { list.writeString(it) } }
            writer.writeBoolean("isFuzzySearch", condition.isFuzzySearch)
            // productKind is always sent, so 0 goes to the server as a value.
            writer.writeInt("productKind", condition.productKind)
            // The paging values come from the query, not the Condition, so one Condition can serve
            // every page by building a new query with another startIndex.
            writer.writeInt("startIndex", query.startIndex)
            writer.writeInt("maxCount", query.maxCount)
        }
    }

    /**
     * Null when the response has no searchSalePage field.
     */
    data class Data(val searchSalePage: SearchSalePage?) : LoadingState2.ReminderLinkAction

    /**
     * Every field is nullable because Gson sets only what the response contains.
     */
    data class SearchSalePage(
        val totalCount: Int?,
        val provider: String?,
        val hotKeywords: List<String?>?,
        val salePages: List<SalePageListQuery.SalePage?>?,
        val categories: List<Category?>?,
    )

    data class Category(val id: Int?, val name: String?, val count: Int?)
}
