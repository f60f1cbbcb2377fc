/*
 * Builds the SearchKeywords GraphQL request for one shop and keyword and reads its answer.
 * variables() hands shopId and keyword to Variables, whose marshaller writes them under the names
 * the query document declares; parseData maps the response JSON into Data with Gson, and wrapData
 * returns it unchanged.
 */
package com.torlanix.graphql.api.search

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The shop's hot search keywords, and the auto-complete suggestions for [keyword] when it is
 * given (an empty keyword asks for none).
 */
class SearchKeywordsQuery(val shopId: Int, val keyword: String) :
    GraphQLQuery<SearchKeywordsQuery.Data, SearchKeywordsQuery.Data, SearchKeywordsQuery.Variables> {

    override fun name(): String = "SearchKeywords"

    /**
     * Both variables are declared non-null, so the keyword is always sent, even when it is empty.
     */
    override fun queryDocument(): String = """
        query SearchKeywords(${'$'}shopId: Int!, ${'$'}keyword: String!) {
          searchKeywords(shopId: ${'$'}shopId, keyword: ${'$'}keyword) {
            hotKeywords
            suggestions
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, keyword)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val keyword: String) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("keyword", keyword)
        }
    }

    data class Data(val searchKeywords: SearchKeywords?) : LoadingState2.ReminderLinkAction

    /**
     * Gson fills these from the response, so either list, and any entry in it, is null when the
     * response leaves it out.
     */
    data class SearchKeywords(val hotKeywords: List<String?>?, val suggestions: List<String?>?)
}
