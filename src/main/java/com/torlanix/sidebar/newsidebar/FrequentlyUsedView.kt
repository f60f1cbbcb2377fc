package com.torlanix.sidebar.newsidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope

import app.bootstrap.StringRes2
import app.navigation.CustomUIRepo
import app.navigation.CustomUiPageUseCase
import app.navigation.NavigationActionHandler
import app.navigation.ViewModelFactory
import app.observers.CallbackObserver

import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

import kotlinx.coroutines.launch

import sidebar.FrequentlyUsedViewModel

import analytics.AnalyticsTracker

/**
 * Sidebar layout that loads and shows frequently used sections. The init block gets
 * FrequentlyUsedViewModel from the hosting context, which must be a ViewModelStoreOwner, and
 * starts a load right away. onCreate then observes the model's sections for the owner's lifecycle
 * and hands each update to a CallbackObserver built with this view. onSectionClick navigates for a
 * tapped section and, for bar icons only, also sends analytics events.
 */
@StabilityInferred(parameters = 0)
class FrequentlyUsedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LifecycleLinearLayout(context, attrs), DefaultLifecycleObserver {

    val viewModel: FrequentlyUsedViewModel
    /**
     * Built lazily on first use, with the view's own context.
     */
    private val navController by lazy { NavigationActionHandler(context) }

    companion object {
        @JvmStatic
        fun FrequentlyUsedView.onSectionClick(wrapper: CustomUISectionWrapper, view: View) {
            navController.navigate(wrapper.sectionBaseInfo.action, wrapper.sectionBaseInfo.actionMeta?.url)
            if (wrapper is CustomUIBarIconData) {
                // Uses the handler's analytics name first and the custom name text second. If both
                // are null, null is sent as the label.
                val sectionName = navController.getAnalyticsName(wrapper.action) ?: wrapper.customName?.text
                AnalyticsTracker.getInstance().sendFaEvent(context.getString(StringRes2.fa_side_bar_item), null, sectionName, context.getString(StringRes2.fa_sidebar), null, wrapper.actionMeta?.url)
                AnalyticsTracker.getInstance().sendGaEvent(context.getString(StringRes2.ga_sidebar_category), sectionName)
            }
        }
    }

    init {
        // ViewModelProvider returns one instance per store, so views in the same activity share
        // it. Each construction still launches another load. A context that is not a
        // ViewModelStoreOwner fails here with ClassCastException.
        viewModel = (context as? ViewModelStoreOwner)?.let {
            ViewModelProvider(
                it, ViewModelFactory(
                    CustomUiPageUseCase(
                        CustomUIRepo(context)
                    )
                )
            )
                .get(FrequentlyUsedViewModel::class.java)
                .apply {
                    viewModelScope.launch { loadFrequentlyUsed(true) }
                }
        } ?: throw ClassCastException("${FrequentlyUsedView::class.java.name}: view context type is not ViewModelStoreOwner")
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Calls LifecycleLinearLayout's onCreate explicitly before adding the sections observer.
        super<LifecycleLinearLayout>.onCreate(owner)
        viewModel.sections.observe(owner, CallbackObserver(this))
    }
}
