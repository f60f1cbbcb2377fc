/*
 * Fetches a brand's welcome-page display settings over GraphQL. The caller builds the query with a
 * brand id, and variables() copies it into Variables. The marshaller of Variables writes that id
 * under the name the document declares. parseData turns the response's data object into the nested
 * Data classes with the given Gson, and wrapData returns the parsed value unchanged, so Data is
 * both the parsed and the wrapped type.
 */
package com.torlanix.graphql.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * A brand's welcome-page settings: its two custom link groups and its outer point link.
 */
class BrandIdentityQuery(val brandId: Int) :
    GraphQLQuery<BrandIdentityQuery.Data, BrandIdentityQuery.Data, BrandIdentityQuery.Variables> {

    override fun name(): String = "BrandIdentity"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, because raw strings have no backslash
     * escape; trimIndent strips the shared leading indentation before the document is sent.
     */
    override fun queryDocument(): String = """
        query BrandIdentity(${'$'}brandId: Int!) {
          welcomePage(brandId: ${'$'}brandId) {
            customizedBrandIdentityDisplaySettings {
              vipMemberCustomLinkGroup01 { displayText url }
              vipMemberCustomLinkGroup02 { displayText url }
              outerUserPoint { displayText url }
            }
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(brandId)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val brandId: Int) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("brandId", brandId)
        }
    }

    /**
     * Every level is nullable because Gson leaves a field null when its key is missing from the
     * response, so readers must check each step down to displayText and url.
     */
    data class Data(val welcomePage: WelcomePage?) : LoadingState2.ReminderLinkAction

    data class WelcomePage(val customizedBrandIdentityDisplaySettings: CustomizedBrandIdentityDisplaySettings?)

    data class CustomizedBrandIdentityDisplaySettings(
        val vipMemberCustomLinkGroup01: VipMemberCustomLinkGroup01?,
        val vipMemberCustomLinkGroup02: VipMemberCustomLinkGroup02?,
        val outerUserPoint: OuterUserPoint?,
    )

    data class VipMemberCustomLinkGroup01(val displayText: String?, val url: String?)

    data class VipMemberCustomLinkGroup02(val displayText: String?, val url: String?)

    data class OuterUserPoint(val displayText: String?, val url: String?)
}
