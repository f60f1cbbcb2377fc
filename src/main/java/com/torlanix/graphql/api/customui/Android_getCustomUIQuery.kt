/*
 * Fetches the custom layout of one screen of an app. The four constructor values go through
 * variables() into Variables. Its marshaller writes appId, token and the screen type's raw value,
 * and writes pageType only when it is defined. parseData maps the customUI object with Gson, and
 * wrapData returns it as is. Each page pairs a background colour and a layoutStructure of left,
 * center and right string lists with its sections.
 */
package com.torlanix.graphql.api.customui

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller
import com.torlanix.graphql.api.type.ScreenType
import graphqlinput.OptionalInput

/**
 * The custom layout of one screen (home header and footer, side menu): its pages, each with its
 * background, section layout and sections. pageType, when given, asks for that page only.
 */
class Android_getCustomUIQuery(
    val appId: Int,
    val token: String,
    val screenType: ScreenType,
    val pageType: OptionalInput<String?>,
) : GraphQLQuery<Android_getCustomUIQuery.Data, Android_getCustomUIQuery.Data, Android_getCustomUIQuery.Variables> {

    override fun name(): String = "Android_getCustomUI"

    /**
     * Each dollar-sign reference in the document must match a key that the marshaller writes, or
     * that variable reaches the server unset.
     */
    override fun queryDocument(): String = """
        query Android_getCustomUI(${'$'}appId: Int!, ${'$'}token: String!, ${'$'}screenType: ScreenType!, ${'$'}pageType: String) {
          customUI(appId: ${'$'}appId, token: ${'$'}token, screenType: ${'$'}screenType, pageType: ${'$'}pageType) {
            screenType apiVersion
            pages {
              pageType
              pageAttribute { backgroundColor }
              layoutStructure { left center right }
              sections { sectionId sectionType action actionMeta { url } customName { text } icon { normal active } imageUrl customShopLogoUrl widthHeightRatio placeholder }
            }
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(appId, token, screenType, pageType)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val appId: Int, val token: String, val screenType: ScreenType, val pageType: OptionalInput<String?>) :
        LoadingState2.Variables() {
        /**
         * The three required variables are written unconditionally, in the same order the document
         * declares them.
         */
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("appId", appId)
            writer.writeString("token", token)
            // The enum is sent as its rawValue, so that string must be a value the server accepts
            // for its ScreenType.
            writer.writeString("screenType", screenType.rawValue)
            // Only a defined OptionalInput is written. An undefined pageType is left out of the
            // variables entirely rather than sent, while a defined null value still goes through
            // writeString.
            if (pageType.defined) {
                writer.writeString("pageType", pageType.value)
            }
        }
    }

    data class Data(val customUI: CustomUI?) : LoadingState2.ReminderLinkAction

    data class CustomUI(val screenType: String?, val apiVersion: String?, val pages: List<Page?>)

    data class Page(
        val pageType: String?,
        val pageAttribute: PageAttribute?,
        val layoutStructure: LayoutStructure?,
        val sections: List<Section?>?,
    )

    /**
     * backgroundColor is kept as the server's string; its format is not parsed here.
     */
    data class PageAttribute(val backgroundColor: String?)

    data class LayoutStructure(val left: List<String?>?, val center: List<String?>?, val right: List<String?>?)

    /**
     * sectionType: BarIcon, SearchBar, ShopLogo or TopBarImage; action: a NavigationAction name.
     */
    data class Section(
        val sectionId: String?,
        val sectionType: String?,
        val action: String?,
        val actionMeta: ActionMeta?,
        val customName: CustomName?,
        val imageUrl: String?,
        val customShopLogoUrl: String?,
        val widthHeightRatio: Float?,
        val placeholder: String?,
        val icon: Icon? = null,
    )

    /** The icon-font names of a bar icon, as a tab that is not and that is the current one. */
    data class Icon(val normal: String?, val active: String?)

    data class ActionMeta(val url: String?)

    data class CustomName(val text: String?)
}
