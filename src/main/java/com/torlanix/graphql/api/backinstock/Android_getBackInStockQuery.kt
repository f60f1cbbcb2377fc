/*
 * Fetches the SKU ids of one product and variant for which the member asked to be told when stock
 * returns. Both codes travel from the constructor through variables() into the Variables
 * marshaller, which writes them as String variables. parseData maps the backInStock object with
 * Gson, and wrapData returns it as is.
 */
package com.torlanix.graphql.api.backinstock

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The SKUs of a product that the member asked to be told about when back in stock.
 */
class Android_getBackInStockQuery(val productCode: String, val variantCode: String) :
    GraphQLQuery<Android_getBackInStockQuery.Data, Android_getBackInStockQuery.Data, Android_getBackInStockQuery.Variables> {

    override fun name(): String = "Android_getBackInStock"

    override fun queryDocument(): String = """
        query Android_getBackInStock(${'$'}productCode: String!, ${'$'}variantCode: String!) {
          backInStock(productCode: ${'$'}productCode, variantCode: ${'$'}variantCode) {
            skuList { id }
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(productCode, variantCode)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val productCode: String, val variantCode: String) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("productCode", productCode)
            writer.writeString("variantCode", variantCode)
        }
    }

    data class Data(val backInStock: BackInStock?) : LoadingState2.ReminderLinkAction

    data class BackInStock(val skuList: List<SkuList?>?)

    /**
     * SKU ids are read as Strings. A null skuList and an empty one both leave no SKU to show, and
     * any entry may itself be null.
     */
    data class SkuList(val id: String?)
}
