/*
 * Lays three horizontal containers side by side at widths 1:2:1 and fills them with views built
 * from custom-UI sections. The constructor loads data only when the context is both a
 * ViewModelStoreOwner and a LifecycleOwner. It then gets the CustomHomeTopBarViewModel, observes
 * its page data through a CallbackObserver of this view, and starts topBarPageDataCoroutine in the
 * view model's scope. Otherwise the containers stay empty until addSectionViews is called
 * directly.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.customui.TopBarIconView
import app.navigation.CustomUIRepo
import app.navigation.CustomUiPageUseCase
import app.navigation.NavigationActionHandler
import app.navigation.ViewModelFactory
import app.navigation.WalletSdkClient
import app.observers.CallbackObserver
import app.shophome.CustomHomeTopBarViewModel
import app.shophome.topBarPageDataCoroutine
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import kotlinx.coroutines.launch

/**
 * The home page's top bar as the shop laid it out in its custom UI: sections on the left, in the
 * centre and on the right; a tap opens the section's action.
 */
class CustomHomeTopBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Initialised before the init block runs, so all three exist when it adds them.
     */
    val leftContainer: LinearLayout = container(Gravity.START or Gravity.CENTER_VERTICAL)
    val centerContainer: LinearLayout = container(Gravity.CENTER)
    val rightContainer: LinearLayout = container(Gravity.END or Gravity.CENTER_VERTICAL)
    private val navigationHandler by lazy { NavigationActionHandler(context) }

    init {
        orientation = HORIZONTAL
        addView(leftContainer, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        addView(centerContainer, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2f))
        addView(rightContainer, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        val owner = context as? ViewModelStoreOwner
        val lifecycleOwner = context as? LifecycleOwner
        if (owner != null && lifecycleOwner != null) {
            // ViewModelProvider keeps one instance per owner, so views on the same owner share
            // this view model and its data.
            val viewModel = ViewModelProvider(owner, ViewModelFactory(CustomUiPageUseCase(CustomUIRepo(context))))
                .get(CustomHomeTopBarViewModel::class.java)
            viewModel.publicPageData.observe(lifecycleOwner, CallbackObserver(this))
            viewModel.viewModelScope.launch { topBarPageDataCoroutine(true, viewModel) }
        }
    }

    /** Replaces [container]'s views with those of [sections], in order. */
    fun addSectionViews(container: ViewGroup, sections: List<CustomUISectionWrapper>) {
        container.removeAllViews()
        for (section in sections) {
            // Icon sections become a TopBarIconView, and any other section is handed to
            // WalletSdkClient. A null result skips the section with no view or listener.
            val view: View = if (section is CustomUIBarIconData) {
                TopBarIconView(context, null, 0).also { it.setup(section) }
            } else {
                WalletSdkClient(context).create(section) ?: continue
            }
            view.setOnClickListener {
                // The action meta URL is passed as null when the section has no action meta.
                navigationHandler.navigate(section.sectionBaseInfo.action, section.sectionBaseInfo.actionMeta?.url)
            }
            // Each section view gets wrap-content width inside its container, so the container's
            // gravity decides where the sections line up.
            container.addView(view, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    private fun container(gravity: Int) = LinearLayout(context).also {
        it.orientation = HORIZONTAL
        it.gravity = gravity
    }
}
