package apollo

import graphql.GraphQLResponse
import io.reactivex.Flowable

/**
 * The data of each response; a response without data ends the stream with an error.
 */
fun <T> Flowable<GraphQLResponse<T>>.extractData(): Flowable<T> =
    map { response -> response.data ?: throw IllegalStateException("GraphQL response has no data: ${response.errors.map { it.message }}") }
