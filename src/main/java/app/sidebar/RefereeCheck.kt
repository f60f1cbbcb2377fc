/*
 * Asks the server whether the member has a referee and builds a command that opens the referee
 * list page, with that answer in its arguments. The sidebar referee tasks put the command into
 * navView.
 */
package app.sidebar

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.ActionCommand
import router.AppRouter

/** Asks the server whether the member has a referee, and makes the command of the referee page. */
object RefereeCheck {
    private const val ROUTE = "com.torlanix.base.router.args.LocationRefereeListFragment"

    suspend fun refereePage(): ActionCommand {
        val shopId = AppConfig.INSTANCE.getShopId()
        // A member id of zero or less means the member is not logged in, so null is sent instead.
        val accountId = AppConfig.INSTANCE.getMemberId().takeIf { it > 0 }?.toString()
        val bound = withContext(Dispatchers.IO) {
            // blockingFirst waits for the reply, hence Dispatchers.IO; a failed call throws out to
            // the calling task.
            TorlaNixApiClient.INSTANCE.webApiService.getIsHasReferee(shopId, accountId, false).blockingFirst().Data != null
        }
        val route = AppRouter.router.buildRoute(ROUTE, LocationRefereeListFragmentArgs(bound).toBundle())
        return object : ActionCommand {
            override fun execute(context: android.content.Context?) {
                route.navigate(context, null)
            }

            override fun isLoginRequired(): Boolean = false
        }
    }
}
