package graphqlrx

import graphql.GraphQLResponse
import graphqlclient.GraphQLCall
import io.reactivex.Observable

object RxGraphQL {

    /**
     * Runs the call when subscribed, on the subscribing thread, and emits its one response.
     * Disposing cancels the call.
     */
    @JvmStatic
    fun <T> toObservable(call: GraphQLCall<T>): Observable<GraphQLResponse<T>> =
        Observable.create { emitter ->
            emitter.setCancellable { call.cancel() }
            try {
                val response = call.execute()
                if (!emitter.isDisposed) {
                    emitter.onNext(response)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }
}
