/*
 * Loads the e-coupons a shop offers. shopId goes from the constructor through variables() into
 * Variables, whose marshaller writes it as the document's shopId variable. parseData lets Gson map
 * the returned data object onto Data, and wrapData passes it through unchanged.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The shop's e-coupons (CyteRo) on offer, with their type (first download, draw out, ...).
 */
class CyteRoListQuery(val shopId: Int) :
    GraphQLQuery<CyteRoListQuery.Data, CyteRoListQuery.Data, CyteRoListQuery.Variables> {

    override fun name(): String = "CyteRoList"

    override fun queryDocument(): String = """
        query CyteRoList(${'$'}shopId: Int!) {
          cyteRoList(shopId: ${'$'}shopId) {
            id typeDef name discountPrice startDateTime endDateTime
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
     * Both the list and its entries are nullable, so readers must skip null items. id is a Long
     * and discountPrice is a Double, and Gson reads the JSON numbers into those types.
     */
    data class Data(val cyteRoList: List<CyteRoList?>?) : LoadingState2.ReminderLinkAction

    /**
     * Times are epoch milliseconds.
     */
    data class CyteRoList(
        val id: Long?,
        val typeDef: String?,
        val name: String?,
        val discountPrice: Double?,
        val startDateTime: Long?,
        val endDateTime: Long?,
    )
}
