/*
 * Sets up process-wide state in two stages. attachBaseContext decides whether this process gets
 * full setup; if it does, it creates the AppControl and records the base context in NyConfig.
 * onCreate returns early when no AppControl exists, so isolated or restricted processes skip
 * everything else. Otherwise onCreate fills a chain of singletons and registries, reports member
 * and server details to analytics and Crashlytics, loads feature modules through ServiceLoader and
 * initializes the required ones in a fixed order. It then initializes the router once and merges
 * every route atlas's navigation graphs, interceptors and routes before the post-init SDK hook
 * runs.
 */
package com.torlanix

import price.PriceFormatHelper
import analytics.AnalyticsHelper
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.AppActivityLifecycleCallbacks
import app.AppControl
import app.AppControlProvider
import app.MemberAccount
import app.R
import base.ActivityTracker
import base.AppEnvironment
import base.DefaultEventHandler
import censor.CensorHelper
import classify.DefaultClassifier
import cmsview.CmsFragmentProvider as CmsEntry
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.cms.CmsContext
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate
import com.torlanix.nineyirouter.DefaultAirportCallback
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.RouteAtlas
import routeids.RouterService
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.router.AppRouteAtlas
import com.torlanix.thirdpartysdk.PrimarySdkInitializer
import com.torlanix.thirdpartysdk.SdkInitializer
import com.torlanix.thirdpartysdk.SecondarySdkInitializer
import commonmodule.CommonModule
import config.AppFeature
import config.JsonConfig
import config.NyConfig
import config.ThemeType
import control.ControlRegistry
import coremodule.CoreModule
import de.greenrobot.event.EventBus
import de.greenrobot.event.EventBusException
import debug.DebugSettings
import defaultroutes.DefaultRouteAtlas
import events.EventHandlerRegistry
import extensionmodule.ExtensionModule
import app.router.InterceptorChain
import interceptor.TypedInterceptor
import link.LinkLifecycleCallbacks
import linkmodule.LinkModule
import locale.LocaleConfig
import localization.LocaleManager
import module.ClassifierHolder
import module.ModuleApplication
import module.ModuleProvider
import module.RouteAtlasModule
import navigation.DefaultInflateCallback
import pluginmodule.PluginModule
import app.route.RouteRegistry
import routingmodule.RoutingModule
import serialization.JsonProvider
import serviceimpl.DefaultServiceProvider
import services.ServiceRegistry
import session.SessionManager
import setup.ConfigSetup
import theme.ThemeManager
import util.CrashlyticsHelper
import util.DefaultImages
import util.ShopTemplateStore
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ServiceLoader

class NyApp : Application() {
    /**
     * Created only in attachBaseContext for processes that pass the isolation check and null
     * otherwise, which is how onCreate recognises a process that must skip setup.
     */
    var appControl: AppControl? = null

    override fun attachBaseContext(base: Context) {
        // Isolated or restricted processes only attach the context and skip the app setup
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Process.isIsolated()) {
                super.attachBaseContext(base)
                return
            }
        } else {
            // Below P there is no isolation query, so reading the running processes serves as a
            // probe, and a SecurityException here is treated as a restricted process.
            try {
                val am = base.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                am.runningAppProcesses
            } catch (exp: SecurityException) {
                super.attachBaseContext(base)
                return
            }
        }

        // NyConfig.appContext is set before super.attachBaseContext runs, so it holds the raw base
        // context rather than the Application itself.
        appControl = AppControl(this)
        NyConfig.appContext = base

        // Firebase is initialized explicitly only when the build fingerprint is "robolectric";
        // other runs leave Firebase to its own startup.
        if (Build.FINGERPRINT == "robolectric") {
            FirebaseApp.initializeApp(base)
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // A null appControl means attachBaseContext returned early for an isolated or restricted
        // process, so no singleton below is set.
        val appControl = this.appControl ?: return

        ControlRegistry.getInstance().provider = AppControlProvider(appControl)

        // SessionManager, like CensorHelper below, is only created when absent, so an instance
        // placed earlier is kept.
        if (SessionManager.instance == null) {
            SessionManager.instance = SessionManager(this)
        }

        // Stetho starts in debug builds or when the debug setting enables it, but never under
        // Robolectric.
        if ((NyConfig.isDebug() || DebugSettings.isStethoEnabled) && Build.FINGERPRINT != "robolectric") {
            Stetho.initializeWithDefaults(this)
        }

        val application = AppControl.application
        val builder = AppEnvironment.Builder(application)
        AppEnvironment.instance = AppEnvironment(builder)

        try {
            // installDefaultEventBus throws EventBusException when a default bus already exists;
            // swallowing it keeps the existing bus in place.
            EventBus.builder().logSubscriberExceptions(false).logNoSubscriberMessages(false).installDefaultEventBus()
        } catch (ignored: EventBusException) {
        }

        EventHandlerRegistry.getInstance().handler = DefaultEventHandler()
        ServiceRegistry.getInstance().provider = DefaultServiceProvider()

        val localeConfig = LocaleConfig(AppControl.context)
        LocaleManager.instance = LocaleManager(localeConfig)

        val mainAccountManager = MemberAccount()
        // A memberId of -1 is read as no logged-in member, and only otherwise is the user id
        // passed to Crashlytics.
        if (mainAccountManager.memberId() != -1L) {
            val crashlyticsHelper = CrashlyticsHelper.getInstance()
            val userId = mainAccountManager.userId()
            if (crashlyticsHelper.isEnabled) {
                crashlyticsHelper.crashlytics().setUserId(userId)
            }
        }
        val applicationContext = AppControl.context
        // A second MemberAccount feeds analytics: the user id is set only for a member, while user
        // properties are sent whether or not anyone is logged in.
        val mainAccountManager1 = MemberAccount()
        val analyticsHelper = AnalyticsHelper.getInstance(applicationContext)
        if (mainAccountManager1.memberId() != -1L) {
            analyticsHelper.setUserId(mainAccountManager1.userId())
        }
        analyticsHelper.setUserProperties(mainAccountManager1.userProperties())
        val crashlyticsHelper = CrashlyticsHelper.getInstance()
        // The shop id and four server host names become Crashlytics custom keys, so crash reports
        // carry this configuration.
        if (crashlyticsHelper.isEnabled) {
            crashlyticsHelper.crashlytics().setCustomKey("NyConfig.SHOP_ID", NyConfig.getShopId())
            crashlyticsHelper.crashlytics().setCustomKey("NyConfig.API_SERVER_HOST_NAME", NyConfig.getApiServerHostName())
            crashlyticsHelper.crashlytics().setCustomKey("NyConfig.API2_SERVER_HOST_NAME", NyConfig.getApi2ServerHostName())
            crashlyticsHelper.crashlytics().setCustomKey("NyConfig.CDN_SERVER_HOST_NAME", NyConfig.getCdnServerHostName())
            crashlyticsHelper.crashlytics().setCustomKey("NyConfig.WEB_SERVER_HOST_NAME", NyConfig.getWebServerHostName())
        }
        ConfigSetup.configure(NyConfig, AppControl.context)
        // JsonProvider.config is set here, before JsonProvider.gson parses the shop template
        // below.
        JsonProvider.config = JsonConfig()

        val censorLevel = NyConfig.censorLevel
        if (CensorHelper.instance == null) {
            CensorHelper.instance = CensorHelper(censorLevel)
        }
        PriceFormatHelper.init(this)

        DefaultImages.instance = DefaultImages(AppControl.application, R.drawable.bg_default)
        // The template comes from theme_json when the theme type is A and from theme_json_old for
        // every other type. If readRawText returns null, gson yields null for a null string, so
        // the stored template is null.
        ShopTemplateStore.getInstance().template = JsonProvider.gson.fromJson(
            readRawText(
                if (NyConfig.getThemeType() == ThemeType.A) {
                    AppControl.application.resources.openRawResource(
                        R.raw.theme_json)
                } else {
                    AppControl.application.resources.openRawResource(
                        R.raw.theme_json_old)
                }),
            ShopHomeTemplate::class.java)
        // The three SDK initializers run in this order, and SdkInitializer.postInit is held back
        // until the end of onCreate.
        PrimarySdkInitializer.init(this)
        SdkInitializer.init(this)
        SecondarySdkInitializer.init(this)
        ActivityTracker.getInstance().register(AppControl.application)

        AppControl.application.registerActivityLifecycleCallbacks(AppActivityLifecycleCallbacks(appControl))
        AppControl.application.registerActivityLifecycleCallbacks(LinkLifecycleCallbacks(AppControl.application))
        try {
            // The CMS entry is created reflectively, and any failure is swallowed, leaving
            // cmsEntry unchanged.
            appControl.cmsEntry = CmsContext::class.java.newInstance() as CmsEntry
        } catch (e: Exception) {
        }
        AppFeature.instance = AppFeature(AppControl.application, NyConfig.featureFlag)
        ThemeManager.instance = ThemeManager(AppControl.application)
        ClassifierHolder.classifier = DefaultClassifier()
        if (this.appControl != null) {
            val context = AppControl.application
            // All registered ModuleApplication implementations are collected once into
            // ModuleProvider.modules. Each required type is found as the first matching entry and
            // set up in the order core, routing, common, link, extension, then plugin start. When
            // no entry of a type is found, a RuntimeException naming it stops startup.
            ModuleProvider.modules = ServiceLoader.load(ModuleApplication::class.java).iterator().asSequence().toList()
            ModuleProvider.modules.firstNotNullOfOrNull {
                it as? CoreModule
            }?.init(context) ?: throw RuntimeException("ModuleProvider can't find ${CoreModule::class.java.name}")
            ModuleProvider.modules.firstNotNullOfOrNull {
                it as? RoutingModule
            }?.init(context) ?: throw RuntimeException("ModuleProvider can't find ${RoutingModule::class.java.name}")
            ModuleProvider.modules.firstNotNullOfOrNull {
                it as? CommonModule
            }?.init(context) ?: throw RuntimeException("ModuleProvider can't find ${CommonModule::class.java.name}")
            ModuleProvider.modules.firstNotNullOfOrNull {
                it as? LinkModule
            }?.init(context) ?: throw RuntimeException("ModuleProvider can't find ${LinkModule::class.java.name}")
            ModuleProvider.modules.firstNotNullOfOrNull {
                it as? ExtensionModule
            }?.init(context) ?: throw RuntimeException("ModuleProvider can't find ${ExtensionModule::class.java.name}")
            ModuleProvider.modules.firstNotNullOfOrNull {
                it as? PluginModule
            }?.start() ?: throw RuntimeException("ModuleProvider can't find ${PluginModule::class.java.name}")
        }

        // The app's own atlas is keyed by package name. The second set holds the default atlas
        // plus one atlas from each module implementing RouteAtlasModule.
        val ruleSet = HashSet<RouteAtlas?>().apply {
            add(AppRouteAtlas(packageName))
        }
        // The low-memory interceptor is the only global interceptor handed to Airport.init.
        val bean = LowMemoryGlobalInterceptor()
        val interceptor = listOf(bean)
        val ruleService = HashSet<RouteAtlas?>().apply {
            add(DefaultRouteAtlas())
            ModuleProvider.modules.forEach {
                if (it is RouteAtlasModule) {
                    add(it.routeAtlas())
                }
            }
        }

        // Set plus Set gives a set with the app atlas first, then the others in HashSet order;
        // equal atlases appear once.
        val ruleList = ruleSet + ruleService

        // Router setup runs only when NyRouter is not yet initialized. The engine receives this
        // context and a fresh RouterService, Airport starts with the global interceptor, and both
        // flags are set before any atlas is merged.
        if (!NyRouter.isInitialized) {
            val logger = NyRouterEngine.logger
            NyRouterEngine.logger = logger
            NyRouterEngine.logger.log(message = "NyRouter init start.")
            synchronized(NyRouterEngine.Companion) {
                NyRouterEngine.context = this
                NyRouterEngine.routerService = RouterService(RouteRegistry(), InterceptorChain())
                val routerContext = NyRouterEngine.context ?: throw InitException("_NyRouter context not init!")
                Airport.init(routerContext, interceptor, DefaultAirportCallback)
                NyRouterEngine.logger.log(message = "NyRouter init success!")
                NyRouterEngine.isInitialized = true
                Handler(Looper.getMainLooper())
            }
            NyRouter.isInitialized = true
            NyRouterEngine.logger.log(message = "NyRouter init over.")

            for (atlas in ruleList) {
                // Each atlas may contribute a navigation graph, interceptors and routes; a null
                // from any of them skips just that part.
                val navResId = atlas?.navResId()
                if (navResId != null) {
                    Airport.navInflater.inflate(this, navResId, DefaultInflateCallback)
                }

                val interceptors = atlas?.interceptors()
                if (interceptors != null) {
                    // Merging interceptors requires the engine flag set above. The engine
                    // singleton is created lazily under a class lock.
                    if (!NyRouterEngine.isInitialized) {
                        throw InitException("NyRouterCore::Init::Invoke init(context) first!")
                    }
                    synchronized(NyRouterEngine::class.java) {
                        if (NyRouterEngine.instance == null) {
                            NyRouterEngine.instance = NyRouterEngine()
                        }
                        NyRouterEngine.instance as NyRouterEngine
                    }
                    val chain = NyRouterEngine.routerService.interceptorChain
                    val typedInterceptors = interceptors.filterIsInstance<TypedInterceptor>()
                    // String-typed interceptors go first, all others are kept in the general list
                    val stringInterceptors = typedInterceptors.filter { it.type() == String::class }
                    // Inserting at index 0 keeps each atlas's own order but puts later atlases
                    // first: atlas A adds [a1], then atlas B adds [b1], giving [b1, a1].
                    chain.stringInterceptors.addAll(0, stringInterceptors)
                    // Every other interceptor, typed or not, is appended to the general list in
                    // atlas order.
                    val remaining = interceptors.toMutableList()
                    remaining.removeAll { it in stringInterceptors }
                    chain.interceptors.addAll(remaining)
                }

                val routes = atlas?.routes()
                if (routes != null) {
                    for (route in routes) {
                        // Routes are keyed by path, so a later atlas with the same path replaces
                        // the earlier route.
                        Airport.routeMap[route.path] = route
                    }
                }
            }
        }
        // Runs after module setup and the router block, whether or not the router was already
        // initialized.
        SdkInitializer.postInit(this)
    }

    /**
     * Reads the stream into a buffer sized by available() with one read call, then decodes the
     * bytes with the platform default charset. On IOException it prints the trace and returns
     * null.
     */
    private fun readRawText(input: InputStream): String? {
        val outputStream = ByteArrayOutputStream()
        try {
            val inputStream = input
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            outputStream.write(buffer)
            outputStream.close()
            inputStream.close()
            return outputStream.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return null
    }
}
