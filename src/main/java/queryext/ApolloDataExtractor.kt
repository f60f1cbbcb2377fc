package queryext

import apollo.extractData
import graphql.GraphQLResponse
import io.reactivex.Flowable

object ApolloDataExtractor {

    /**
     * The data of each response; a response without data ends the stream with an error.
     */
    @JvmStatic
    fun <T> extractData(responses: Flowable<GraphQLResponse<T>>): Flowable<T> = responses.extractData()
}
