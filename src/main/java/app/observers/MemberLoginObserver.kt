package app.observers

import app.brivanor.login.LoginPresentHelper
import com.torlanix.graphql.api.FavoriteListQuery
import crash.CrashReporter
import graphql.GraphQLResponse
import io.reactivex.functions.Function

/** A failed favourite list after login counts as no list, so the rest of the login goes on. */
class MemberLoginObserver(private val presenter: LoginPresentHelper) :
    Function<Throwable, GraphQLResponse<FavoriteListQuery.Data>> {
    override fun apply(error: Throwable): GraphQLResponse<FavoriteListQuery.Data> {
        CrashReporter.report(error)
        return GraphQLResponse(null)
    }
}
