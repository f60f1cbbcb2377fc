/*
 * A GraphQL query definition for the staffBoardDetail field, keyed by shop, work id and primaryId.
 * variables wraps the constructor values, and the marshaller writes them under the names the
 * document declares. parseData maps the returned JSON with Gson into the nested data classes.
 * Nearly every field is nullable, so callers must handle a missing work, a missing list or a null
 * entry.
 */
package boarddetail

import com.google.gson.Gson
import com.google.gson.JsonElement
import graphql.GraphQLQuery
import graphql.LoadingState2
import marshalling.InputFieldMarshaller

/** One staff-board work with its products and the works related to it. */
class StaffBoardDetailQuery(val shopId: Int, val workId: String, val primaryId: String) :
    GraphQLQuery<StaffBoardDetailQuery.Data, StaffBoardDetailQuery.Data, StaffBoardDetailQuery.Variables> {

    override fun name(): String = "StaffBoardDetail"

    /**
     * ${'$'} puts a literal dollar sign for each GraphQL variable into the Kotlin raw string,
     * where a plain $ would start a template.
     */
    override fun queryDocument(): String = """
        query StaffBoardDetail(${'$'}shopId: Int!, ${'$'}workId: String!, ${'$'}primaryId: String) {
          staffBoardDetail(shopId: ${'$'}shopId, workId: ${'$'}workId, primaryId: ${'$'}primaryId) {
            work { id title type imageUrl staffId staffName staffImageUrl content template }
            products { salePageId title imageUrl price suggestPrice isSoldOut }
            relatedWorks { id title type imageUrl staffId staffName staffImageUrl }
          }
        }
    """.trimIndent()

    override fun variables(): Variables = Variables(shopId, workId, primaryId)

    override fun parseData(data: JsonElement, gson: Gson): Data = gson.fromJson(data, Data::class.java)

    override fun wrapData(data: Data?): Data? = data

    /**
     * These names must match the variable names in queryDocument.
     */
    class Variables(val shopId: Int, val workId: String, val primaryId: String) : LoadingState2.Variables() {
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("workId", workId)
            writer.writeString("primaryId", primaryId)
        }
    }

    /**
     * The Gson field names must match the selection names in the query document.
     */
    data class Data(val staffBoardDetail: Detail?) : LoadingState2.ReminderLinkAction

    data class Detail(val work: Work?, val products: List<Product?>?, val relatedWorks: List<Work?>?)

    data class Work(
        val id: String?,
        val title: String?,
        val type: String?,
        val imageUrl: String?,
        val staffId: String?,
        val staffName: String?,
        val staffImageUrl: String?,
        val content: String?,
        val template: String?,
    )

    /**
     * salePageId and isSoldOut are non-null primitives, unlike the other fields, so they have no
     * null case to check.
     */
    data class Product(
        val salePageId: Int,
        val title: String?,
        val imageUrl: String?,
        val price: java.math.BigDecimal?,
        val suggestPrice: java.math.BigDecimal?,
        val isSoldOut: Boolean,
    )
}
