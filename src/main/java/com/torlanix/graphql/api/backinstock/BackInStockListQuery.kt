/*
 * Lists a member's back-in-stock requests in one shop. shopId flows from the constructor through
 * variables() to the Variables marshaller. parseData maps the reply into BackInStockList, whose
 * totalCount and items are both taken as sent, and wrapData returns it unchanged. The query passes
 * no paging arguments, so items holds whatever the single reply contains.
 */
package com.torlanix.graphql.api.backinstock

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The products the member asked to be told about when they are back in stock, newest request
 * first. Times are epoch milliseconds.
 */
class BackInStockListQuery(val shopId: Int) :
    GraphQLQuery<BackInStockListQuery.Data, BackInStockListQuery.Data, BackInStockListQuery.Variables> {

    override fun name(): String = "BackInStockList"

    override fun queryDocument(): String = """
        query BackInStockList(${'$'}shopId: Int!) {
          backInStockList(shopId: ${'$'}shopId) {
            totalCount
            items {
              salePageId salePageCode salePageKind optionId title picUrl skuText
              price suggestPrice priceDisplayType discountPrice discountQuantity displayTags
              subscribeDate isSoldOut
            }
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

    data class Data(val backInStockList: BackInStockList?) : LoadingState2.ReminderLinkAction

    /**
     * totalCount is read separately from items, and nothing here ties it to items.size, so code
     * should not derive one from the other.
     */
    data class BackInStockList(val totalCount: Int?, val items: List<Item?>?)

    /**
     * salePageId and optionId form the same pair that AddBackInStockMutation and
     * RemoveBackInStockMutation take. subscribeDate is a Long of epoch milliseconds, and isSoldOut
     * may be null as well as true or false.
     */
    data class Item(
        val salePageId: Int?,
        val salePageCode: String?,
        val salePageKind: String?,
        val optionId: Int?,
        val title: String?,
        val picUrl: String?,
        val skuText: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: String?,
        val discountPrice: Double?,
        val discountQuantity: Int?,
        val displayTags: List<String?>?,
        val subscribeDate: Long?,
        val isSoldOut: Boolean?,
    )
}
