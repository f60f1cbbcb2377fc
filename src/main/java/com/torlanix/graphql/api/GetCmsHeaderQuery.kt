/*
 * Loads the header of a shop's CMS theme. The shop id reaches the request through variables() and
 * the Variables marshaller. parseData hands the data object to Gson, which builds CmsTheme, its
 * Header and each Module, and wrapData returns the result as is. Module attributes are read into
 * ModuleAttributes, so their shape is left to that type.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller
import x6.ModuleAttributes

/**
 * The shop's CMS theme header: the route prefix of its images and the header modules (popup ad,
 * toolbox), each with its untyped attributes.
 */
class GetCmsHeaderQuery(val shopId: Int) :
    GraphQLQuery<GetCmsHeaderQuery.Data, GetCmsHeaderQuery.Data, GetCmsHeaderQuery.Variables> {

    override fun name(): String = "GetCmsHeader"

    override fun queryDocument(): String = """
        query GetCmsHeader(${'$'}shopId: Int!) {
          cmsTheme(shopId: ${'$'}shopId) {
            imageRoutePath
            header { data { id moduleKey attributes } }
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

    data class Data(val cmsTheme: CmsTheme?) : LoadingState2.ReminderLinkAction

    data class CmsTheme(val imageRoutePath: String?, val header: Header?)

    /**
     * The document nests the modules under header.data, so this wrapper is needed for Gson to
     * reach the list. Any element of the list may be null.
     */
    data class Header(val data: List<Module?>?)

    data class Module(val id: String?, val moduleKey: String?, val attributes: ModuleAttributes?)
}
