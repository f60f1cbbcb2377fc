/*
 * A GraphQL query definition for the paged staffBoardList, which returns the works plus the filter
 * tabs with their options and current selection. The marshaller writes shopId, each filter's own
 * marshaller output into a list, and the paging object. parseData maps the JSON with Gson into
 * nullable data classes that the repository cleans up.
 */
package boardlist

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/**
 * The shop's staff-board works, narrowed by the chosen filters, one page at a time, together
 * with the filter tabs the board offers.
 */
class StaffBoardListQuery(
    val shopId: Int,
    val filters: List<WorkFilterInput>,
    val paging: PagingInput,
) : GraphQLQuery<StaffBoardListQuery.Data, StaffBoardListQuery.Data, StaffBoardListQuery.Variables> {

    override fun name(): String = "StaffBoardList"

    /**
     * ${'$'} puts a literal dollar sign for each GraphQL variable into the raw string.
     */
    override fun queryDocument(): String = """
        query StaffBoardList(${'$'}shopId: Int!, ${'$'}filters: [WorkFilterInput], ${'$'}paging: PagingInput) {
          staffBoardList(shopId: ${'$'}shopId, filters: ${'$'}filters, paging: ${'$'}paging) {
            works { id title type imageUrl staffId staffName staffImageUrl }
            tabs { tab label filters { key data type name } selected { key data type name } }
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, filters, paging)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    class Variables(val shopId: Int, val filters: List<WorkFilterInput>, val paging: PagingInput) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            // Each filter writes its own fields as one object in the list, so an empty filters
            // list is sent as an empty list.
            writer.writeList("filters") { items -> filters.forEach { items.writeObject(it.marshaller()) } }
            // The paging input writes its own page size and offset.
            writer.writeObject("paging", paging.marshaller())
        }
    }

    /**
     * The Gson field names must match the selection names in the query document.
     */
    data class Data(val staffBoardList: StaffBoardList?) : LoadingState2.ReminderLinkAction

    data class StaffBoardList(val works: List<Work?>?, val tabs: List<Tab?>?)

    data class Work(
        val id: String?,
        val title: String?,
        val type: String?,
        val imageUrl: String?,
        val staffId: String?,
        val staffName: String?,
        val staffImageUrl: String?,
    )

    /**
     * Each tab carries its offered filters and the one the server marks as selected, which may be
     * null.
     */
    data class Tab(val tab: String?, val label: String?, val filters: List<Filter?>?, val selected: Filter?)

    /**
     * The same shape is used for a tab's options and for its selection.
     */
    data class Filter(val key: String?, val data: List<String?>?, val type: String?, val name: String?)
}
