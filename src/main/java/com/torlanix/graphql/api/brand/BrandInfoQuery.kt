/*
 * Fetches a brand's page data in one shop: its name, picture, validity and product categories.
 * shopId and brandId go through variables() into the Variables marshaller, the first written as an
 * Int and the second as a String. parseData maps the brandInfo object with Gson, and wrapData
 * returns it unchanged.
 */
package com.torlanix.graphql.api.brand

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * A brand's page: its name and picture, whether it is still valid, and the categories its
 * products are in.
 */
class BrandInfoQuery(val shopId: Int, val brandId: String) :
    GraphQLQuery<BrandInfoQuery.Data, BrandInfoQuery.Data, BrandInfoQuery.Variables> {

    override fun name(): String = "BrandInfo"

    override fun queryDocument(): String = """
        query BrandInfo(${'$'}shopId: Int!, ${'$'}brandId: String!) {
          brandInfo(shopId: ${'$'}shopId, brandId: ${'$'}brandId) {
            name imageUrl isValid
            categories { id name }
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, brandId)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val brandId: String) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("brandId", brandId)
        }
    }

    data class Data(val brandInfo: BrandInfo?) : LoadingState2.ReminderLinkAction

    /**
     * isValid is a nullable Boolean, so null has to be handled apart from false. Category ids are
     * Ints, while the brand is named by a String id.
     */
    data class BrandInfo(val name: String?, val imageUrl: String?, val isValid: Boolean?, val categories: List<Category?>?)

    data class Category(val id: Int?, val name: String?)
}
