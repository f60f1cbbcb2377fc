/*
 * Fetches the brands of one shop. The shop id passes from the constructor through variables() to
 * the Variables marshaller. parseData maps the brandList array with Gson, and wrapData returns the
 * result unchanged.
 */
package com.torlanix.graphql.api.brand

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/** The brands of the shop, with their pictures. */
class BrandListQuery(val shopId: Int) :
    GraphQLQuery<BrandListQuery.Data, BrandListQuery.Data, BrandListQuery.Variables> {

    override fun name(): String = "BrandList"

    override fun queryDocument(): String = """
        query BrandList(${'$'}shopId: Int!) {
          brandList(shopId: ${'$'}shopId) {
            id name imageUrl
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

    data class Data(val brandList: List<Brand?>?) : LoadingState2.ReminderLinkAction

    /**
     * Brand ids are Strings, the same type BrandInfoQuery takes as brandId. Each list element may
     * be null.
     */
    data class Brand(val id: String?, val name: String?, val imageUrl: String?)
}
