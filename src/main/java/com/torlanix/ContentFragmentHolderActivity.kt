/*
 * Hosts a single content fragment inside a drawer activity and picks that fragment from the
 * launching intent. onCreate first lets DeepLinkIntentHandler take the intent. It then tries
 * AppRouter with the navigation args, and after that branches on the intent action: it either
 * swaps in a named fragment class through FragmentSwitcher, or resolves a layout template through
 * DeepLinkRegistry into a navigation target. The fragment in content_frame is the shared state;
 * finish, onActivityResult and onBackPressed each look it up there to pass host events on to it.
 */
package com.torlanix

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.ContentHolderBackPressEvent
import com.torlanix.px.CustomPageHelper
import config.AppConfig
import core.ActivityArgsProvider
import app.bootstrap.DeepLinkIntentHandler
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.BrivaNorTracker
import app.bootstrap.ContentRedirectRouteConfigurator as RedirectFragmentFactory
import app.bootstrap.StringRes2
import de.greenrobot.event.EventBus
import deeplink.DeepLinkRegistry
import external.ExternalNavigation
import fragments.FragmentNavigation
import navigation.FragmentSwitcher
import androidx.navigation.NavArgsLazy
import navigation.target.ActivityNavigation
import navigation.target.ContentFragmentNavigation
import navigation.target.WebViewNavigation
import product.ProductSkuContract
import el.DeepLinkResolverImpl
import router.AppRouter
import shared.HostAwareFragment
import vp.StringUtils
import unnamed.QuestionIconClickListener
import widget.CustomPageBottomView

class ContentFragmentHolderActivity : NyBaseDrawerActivity() {
    /**
     * Assigned in onCreate before any early return there, so onNewIntent can rely on it being
     * initialized.
     */
    lateinit var externalIntentHelper: DeepLinkIntentHandler

    fun setupQuestionIcon() {
        setQuestionIconClickListener(QuestionIconClickListener(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutResources.content_holder)
        setSupportActionBar(findViewById<Toolbar>(IdRes2.toolbar))
        this.externalIntentHelper = DeepLinkIntentHandler(this)
        // A restored activity keeps the fragments saved with its state, so routing again is
        // skipped; routing is also skipped when the deep-link handler reports that it consumed the
        // intent.
        if (bundle != null || externalIntentHelper.handleIntent(intent)) {
            return
        }
        // Any failure while reading or routing the args is swallowed. Even when routing succeeds,
        // execution falls through to the action-based handling below.
        try {
            val args = NavArgsLazy(ContentRedirectActivityArgs::class, ActivityArgsProvider(this))
            AppRouter.route(args.value.contentRedirectRoute, IdRes2.content_frame, RedirectFragmentFactory(args, this))
                .navigate(this, null)
        } catch (unused: Exception) {
        }
        val action = intent.action ?: return
        when (action) {
            "com.torlanix.CONTENT_REDIRECT" -> {
                val stringExtra = intent.getStringExtra("targetName")
                val bundleExtra = intent.getBundleExtra("targetArguments") ?: Bundle()
                // The target fragment class name must be present; a missing targetName extra
                // throws here. A missing targetArguments bundle becomes an empty Bundle.
                val fragment = Fragment.instantiate(this, stringExtra!!, bundleExtra)
                val fragmentSwitcher = FragmentSwitcher()
                fragmentSwitcher.fragment = fragment
                fragmentSwitcher.containerId = IdRes2.content_frame
                fragmentSwitcher.execute(this)
                // The bottom view is added only when all three hold: the target class matches
                // CustomPageFragment, the page code passes isValidPage, and the app setting
                // enables the view.
                if (stringExtra != null && StringUtils.matches(stringExtra, CustomPageFragment::class.java.name, true)) {
                    val customPageHelper = CustomPageHelper(this)
                    val pageCode = bundleExtra.getString("CustomPageHashCode", "")
                    if (customPageHelper.isValidPage(pageCode) && AppConfig.AppSettingsInstance.isCustomPageBottomViewEnabled()) {
                        // Full width, wrapped height, with the bottom edge pinned to the parent,
                        // so the view sits along the bottom of content_holder_layout.
                        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        findViewById<ConstraintLayout>(IdRes2.content_holder_layout).addView(
                            CustomPageBottomView(this, null, 0, getString(StringRes2.fa_custom_page)),
                            layoutParams
                        )
                    }
                }
            }
            "com.torlanix.LAYOUT_TEMPLATE_TARGET" -> {
                // Defaults to 0 when the extra is absent, and is handed to the resolver together
                // with the template.
                val intExtra = intent.getIntExtra(".shopId", 0)
                val layoutTemplateData =
                    intent.getParcelableExtra<LayoutTemplateData>("com.torlanix.extra.layoutTemplateData")
                val externalNavigationResolver = DeepLinkRegistry.resolver
                // Without a registered resolver there is nothing to resolve against, so the
                // activity closes.
                if (externalNavigationResolver == null) {
                    finish()
                    return
                }
                val targetInfo = layoutTemplateData?.targetInfo
                val targetType = targetInfo?.targetType
                // A missing template or target type skips resolution, which leads to finish below.
                val resolve = if (layoutTemplateData == null || targetType == null) {
                    null
                } else {
                    (externalNavigationResolver as DeepLinkResolverImpl).resolve(layoutTemplateData, intExtra)
                }
                if (resolve == null) {
                    finish()
                } else if (resolve is ActivityNavigation || resolve is ContentFragmentNavigation ||
                    resolve is WebViewNavigation || resolve is FragmentNavigation || resolve is ExternalNavigation
                ) {
                    // For these target types the holder finishes right after executing them, so it
                    // does not stay on the back stack.
                    resolve.execute(this)
                    finish()
                } else if (resolve is FragmentSwitcher) {
                    // A FragmentSwitcher result is shown inside this activity instead, and stays
                    // open. Its mode is set before prepare and execute run.
                    resolve.mode = FragmentSwitcher.Mode.PopStackAndReplace
                    resolve.prepare()
                    resolve.execute(this)
                } else {
                    // Any other result type is only logged; the activity stays open with no
                    // fragment placed by this branch.
                    Log.e("ContentFragmentHolder", "skip navigate")
                }
            }
        }
    }

    override fun finish() {
        val findFragmentById = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        // Lets a HostAwareFragment react before the activity closes. This also runs for the finish
        // calls made from onCreate.
        if (findFragmentById is HostAwareFragment) {
            findFragmentById.onHostFinish()
        }
        super.finish()
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        val findFragmentById = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        if (findFragmentById != null) {
            // Forwards every result, whatever its request code, to the current content fragment.
            findFragmentById.onActivityResult(i, i2, intent)
        }
    }

    override fun onBackPressed() {
        // Posted on every back press, before the fragment gets a chance to consume it.
        EventBus.getDefault().post(ContentHolderBackPressEvent())
        val findFragmentById = supportFragmentManager.findFragmentById(IdRes2.content_frame)
        if (findFragmentById is ProductSkuContract) {
            // A ProductSkuContract fragment that returns true consumes the press; otherwise the
            // default back behaviour runs.
            if (findFragmentById.handleBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Records the page each time the activity resumes, not only on first creation.
        BrivaNorTracker.trackPage(this, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later intents go only to the deep-link handler; the action-based routing in onCreate is
        // not repeated for them.
        externalIntentHelper.handleIntent(intent)
    }
}
