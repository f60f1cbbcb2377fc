package common

import graphql.GraphQLResponse
import io.reactivex.Flowable

/** CMS content is optional: a request that fails ends without a result instead of an error. */
object CmsWrapper {
    @JvmStatic
    fun <T> wrap(source: Flowable<GraphQLResponse<T>>): Flowable<GraphQLResponse<T>> =
        source.onErrorResumeNext(Flowable.empty())
}
