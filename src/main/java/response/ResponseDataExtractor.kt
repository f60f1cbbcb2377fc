package response

import graphql.GraphQLResponse

object ResponseDataExtractor {

    /**
     * The response's data; throws when the server sent none.
     */
    @JvmStatic
    fun <T> extractData(response: GraphQLResponse<T>): T =
        response.data ?: throw IllegalStateException("GraphQL response has no data: ${response.errors.map { it.message }}")
}
