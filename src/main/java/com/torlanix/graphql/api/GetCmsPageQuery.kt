/*
 * Loads one CMS page of a shop, with its title, description and modules. The three constructor
 * values go through variables() into Variables, whose marshaller writes them as the document's
 * variables. parseData maps the data object with Gson, and wrapData returns it unchanged.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torlanix.graphql.api.fragment.CmsModule
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * One CMS page of the shop: the main page (pageType "MainPage"), or the hidden or custom page
 * whose hash code is pageKey. cmsPage is null when no such page exists.
 */
class GetCmsPageQuery(val shopId: Int, val pageType: String, val pageKey: String?) :
    GraphQLQuery<GetCmsPageQuery.Data, GetCmsPageQuery.Data, GetCmsPageQuery.Variables> {

    override fun name(): String = "GetCmsPage"

    /**
     * The fragment definition is appended after the query because modules spreads ...CmsModule,
     * and a GraphQL document must define every fragment it spreads.
     */
    override fun queryDocument(): String = """
        query GetCmsPage(${'$'}shopId: Int!, ${'$'}pageType: String!, ${'$'}pageKey: String) {
          cmsPage(shopId: ${'$'}shopId, pageType: ${'$'}pageType, pageKey: ${'$'}pageKey) {
            pageTitle
            pageDesc
            modules { ...CmsModule }
          }
        }
    """.trimIndent() + "\n" + CmsModule.FRAGMENT_DEFINITION

    override fun variables(): Variables = Variables(shopId, pageType, pageKey)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val pageType: String, val pageKey: String?) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("pageType", pageType)
            // pageKey is nullable and is passed to writeString whatever its value, which fits the
            // document's optional String declaration for it.
            writer.writeString("pageKey", pageKey)
        }
    }

    data class Data(val cmsPage: CmsPage?) : LoadingState2.ReminderLinkAction

    data class CmsPage(val pageTitle: String?, val pageDesc: String?, val modules: List<CmsModule?>?)
}
