/*
 * Requests one shop's coupons of a given list type and maps the reply into Data. The constructor
 * fixes shopId and type, and variables() passes both to Variables. Its marshaller writes them
 * under the names the document declares. parseData reads the response's data object with Gson, and
 * wrapData returns the parsed value as is.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The shop's coupons of one list type ("list": those on offer), with their validity and kind.
 */
class CouponListQuery(val shopId: Int, val type: String) :
    GraphQLQuery<CouponListQuery.Data, CouponListQuery.Data, CouponListQuery.Variables> {

    override fun name(): String = "CouponList"

    override fun queryDocument(): String = """
        query CouponList(${'$'}shopId: Int!, ${'$'}type: String!) {
          couponList(shopId: ${'$'}shopId, type: ${'$'}type) {
            id kind startDateTime endDateTime
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, type)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val type: String) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            // type is declared String! in the document, so it is always written, and its key must
            // stay "type" to match the document's type variable.
            writer.writeString("type", type)
        }
    }

    data class Data(val couponList: List<CouponList?>?) : LoadingState2.ReminderLinkAction

    /**
     * Times are epoch milliseconds; kind is the coupon's kind (e.g. "FirstDownload").
     */
    data class CouponList(val id: Int?, val kind: String?, val startDateTime: Long?, val endDateTime: Long?)
}
