package app.bootstrap

import com.torlanix.ContentFragmentHolderActivity
import intercept.InterceptInfoBuilder

/**
 * Sets up the intercept info: inner routes map to outer ones, and the holder activity
 * finishes once the route is opened.
 */
class InterceptInfoConfigurator(val activity: ContentFragmentHolderActivity) : (InterceptInfoBuilder) -> Unit {

    override fun invoke(androidIntentInfoBuilder: InterceptInfoBuilder) {
        // Intercepted inner routes are rebuilt through RouteMetaMapper, and onFinish opens the
        // route then closes the holder.
        androidIntentInfoBuilder.interceptInfo.innerToOuter = RouteMetaMapper
        androidIntentInfoBuilder.interceptInfo.onFinish = ContentRouteFinisher(activity)
    }
}
