/*
 * Sends the mutation that registers a back-in-stock notice for one option of a sale page. The
 * constructor values go through variables() into Variables, whose marshaller writes each one under
 * the document's variable name. parseData maps the reply with Gson, and wrapData passes it through
 * unchanged. The reply carries only isSuccess.
 */
package com.torlanix.graphql.api.backinstock

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/** Asks for a back-in-stock notice of one product option for the member. */
class AddBackInStockMutation(val shopId: Int, val salePageId: Int, val optionId: Int) :
    GraphQLQuery<AddBackInStockMutation.Data, AddBackInStockMutation.Data, AddBackInStockMutation.Variables> {

    override fun name(): String = "AddBackInStock"

    override fun queryDocument(): String = """
        mutation AddBackInStock(${'$'}shopId: Int!, ${'$'}salePageId: Int!, ${'$'}optionId: Int!) {
          addBackInStock(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, optionId: ${'$'}optionId) {
            isSuccess
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, salePageId, optionId)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val salePageId: Int, val optionId: Int) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("salePageId", salePageId)
            // All three values are declared Int! in the mutation, so each is always written.
            // Renaming a key here without changing the document would leave a required variable
            // unset.
            writer.writeInt("optionId", optionId)
        }
    }

    data class Data(val addBackInStock: Result?) : LoadingState2.ReminderLinkAction

    data class Result(val isSuccess: Boolean?)
}
