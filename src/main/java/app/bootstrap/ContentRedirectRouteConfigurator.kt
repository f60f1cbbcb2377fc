package app.bootstrap

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import androidx.navigation.NavArgsLazy
import routeids.RouteInfo

/**
 * Configures the fragment route: passes the redirect extras, if any, and adds the login interceptor.
 */
class ContentRedirectRouteConfigurator(
    val args: NavArgsLazy<ContentRedirectActivityArgs>,
    val activity: ContentFragmentHolderActivity
) : (RouteInfo) -> Unit {

    override fun invoke(config: RouteInfo) {
        with(config) {
            // withArguments is called only when the redirect extras are non-null.
            args.value.extras?.let { withArguments(it) }
            // The login interceptor gets the holder activity so it can be finished after the route
            // is opened.
            intercept(LoginInterceptor::class, InterceptInfoConfigurator(activity))
        }
    }
}
