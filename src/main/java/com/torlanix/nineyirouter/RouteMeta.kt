package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import activityroute.ActivityBuilder
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.exception.InitException
import intercept.InterceptInfo
import navigation.FragmentConfig
import routeids.RouteCallback
import routeids.RouteCallback2
import routeids.RouteInfo
import kotlin.reflect.KClass

/**
 * One route: its path (the route key), the screen class when known, the interceptors the
 * destination asks for by class name, and the per-call extras. A registered route is a template;
 * callers build a fresh meta for each navigation, the class is looked up by path when it opens.
 */
class RouteMeta(val path: String, val className: String? = null, val interceptors: List<String> = emptyList()) {
    val extras = Extras()

    /** Per-call state: the arguments, interceptor configs by interceptor class, activity and fragment options. */
    class Extras {
        val arguments = Bundle()
        val configs: MutableMap<KClass<*>, InterceptInfo> = HashMap()
        val activity = ActivityBuilder()
        val fragment = FragmentConfig()
    }

    /** Applies a route configuration (arguments, interceptor configs, activity or fragment options). */
    fun configure(config: (RouteInfo) -> Unit): RouteMeta {
        config(RouteInfo(this))
        return this
    }

    fun withInfo(config: (RouteInfo) -> Unit): RouteMeta = configure(config)

    fun addModifier(modifier: (RouteInfo) -> Unit): RouteMeta = configure(modifier)

    /** Sets the options of the activity the route starts. */
    fun configIntent(config: (ActivityBuilder) -> Unit): RouteMeta {
        config(extras.activity)
        return this
    }

    /**
     * Runs the route through the global interceptors and the destination's own, then opens it;
     * callback hears when it has been opened. A null context does nothing.
     */
    fun navigate(context: Context?, callback: RouteCallback?) {
        if (context == null) {
            return
        }
        if (!NyRouterEngine.isInitialized) {
            throw InitException("NyRouter::Init::Invoke init(context) first!")
        }
        val chain = NyRouterEngine.routerService.interceptorChain
        val registered = Airport.routeMap[path]
        val names = LinkedHashSet((registered?.interceptors ?: emptyList()) + interceptors)
        val destination = names.map { name ->
            chain.interceptors.firstOrNull { it.javaClass.name == name } ?: chain.getOrCreateInterceptor(name)
        }.filter { interceptor -> extras.configs[interceptor::class]?.condition?.invoke(this) != false }
        val steps: List<RouteInterceptor> = Airport.globalInterceptors + destination
        chain.proceed(0, this, steps, object : RouteCallback2() {
            override fun onNext(route: RouteMeta) {
                route.show(context)
                callback?.onArrived(route)
            }
        })
    }

    fun open(context: Context?, callback: RouteCallback?) = navigate(context, callback)

    fun start(context: Context?, callback: RouteCallback? = null) = navigate(context, callback)

    fun execute(context: Context?, callback: RouteCallback?) = navigate(context, callback)

    /** Opens the screen: an activity directly, a fragment in the asked container or in the content holder. */
    private fun show(context: Context) {
        val registered = if (className == null) Airport.find(path) ?: return else null
        val name = className ?: registered?.className
        val target = try {
            Class.forName(name ?: throw ClassNotFoundException(path))
        } catch (e: ClassNotFoundException) {
            // A route whose screen is not in this build.
            Airport.callback?.onLost(path)
            return
        }
        when {
            Activity::class.java.isAssignableFrom(target) -> startActivity(context, Intent(context, target).putExtras(extras.arguments))
            Fragment::class.java.isAssignableFrom(target) -> {
                val fragmentConfig = extras.fragment
                if (fragmentConfig.containerId != 0 && context is FragmentActivity) {
                    val fragment = context.supportFragmentManager.fragmentFactory.instantiate(context.classLoader, name)
                    fragment.arguments = Bundle(extras.arguments)
                    val transaction = context.supportFragmentManager.beginTransaction()
                        .replace(fragmentConfig.containerId, fragment, fragmentConfig.tag)
                    if (fragmentConfig.stackMode == FragmentConfig.StackMode.AddStack) {
                        transaction.addToBackStack(fragmentConfig.tag)
                    }
                    transaction.commit()
                } else {
                    val holder = Airport.find(CONTENT_HOLDER)?.className ?: return
                    val args = ContentRedirectActivityArgs(path, Bundle(extras.arguments))
                    startActivity(context, Intent().setClassName(context, holder).putExtras(args.toBundle()))
                }
            }
            else -> Airport.callback?.onLost(path)
        }
    }

    private fun startActivity(context: Context, intent: Intent) {
        val options = extras.activity
        intent.addFlags(options.flags)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (options.requestCode >= 0 && context is Activity) {
            context.startActivityForResult(intent, options.requestCode)
        } else {
            context.startActivity(intent)
        }
        if (context is Activity && (options.enterAnim != 0 || options.exitAnim != 0)) {
            context.overridePendingTransition(options.enterAnim, options.exitAnim)
        }
    }

    companion object {
        /** The route of the activity that shows a fragment route full screen. */
        const val CONTENT_HOLDER = "com.torlanix.base.router.args.ContentRedirectActivity"
    }
}
