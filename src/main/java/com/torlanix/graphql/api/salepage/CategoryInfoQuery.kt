package com.torlanix.graphql.api.salepage

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * What a category page shows around its products: the category's name and layout, its header
 * picture, sub-categories, neighbouring categories and running promotions, and whether its
 * products can be filtered.
 */
class CategoryInfoQuery(val shopId: Int, val categoryId: Int) :
    GraphQLQuery<CategoryInfoQuery.Data, CategoryInfoQuery.Data, CategoryInfoQuery.Variables> {

    override fun name(): String = "CategoryInfo"

    override fun queryDocument(): String = """
        query CategoryInfo(${'$'}shopId: Int!, ${'$'}categoryId: Int!) {
          categoryInfo(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
            name layoutMode listMode isFilterEnabled subCategoryImageType
            header { picUrl link title }
            subCategories { id title picUrl }
            navItems { id title }
            promotions { id name rules startTime endTime promotionType ruleType }
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, categoryId)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val categoryId: Int) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("categoryId", categoryId)
        }
    }

    data class Data(val categoryInfo: CategoryInfo?) : LoadingState2.ReminderLinkAction

    /**
     * [layoutMode] "Hide" hides the product list; [listMode] names the initial card layout;
     * [subCategoryImageType] 2 shows sub-categories as pictures, anything else as text.
     */
    data class CategoryInfo(
        val name: String?,
        val layoutMode: String?,
        val listMode: String?,
        val isFilterEnabled: Boolean?,
        val subCategoryImageType: Int?,
        val header: Header?,
        val subCategories: List<SubCategory?>?,
        val navItems: List<NavItem?>?,
        val promotions: List<Promotion?>?,
    )

    data class Header(val picUrl: String?, val link: String?, val title: String?)

    data class SubCategory(val id: Int?, val title: String?, val picUrl: String?)

    data class NavItem(val id: Int?, val title: String?)

    /** Times are epoch milliseconds. */
    data class Promotion(
        val id: Int?,
        val name: String?,
        val rules: List<String?>?,
        val startTime: Long?,
        val endTime: Long?,
        val promotionType: String?,
        val ruleType: String?,
    )
}
