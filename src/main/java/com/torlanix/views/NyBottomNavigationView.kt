/*
 * Builds equal-width tab icons from custom-UI page data and marks which one is current. The
 * constructor loads data only when the context is both a ViewModelStoreOwner and a LifecycleOwner.
 * It then observes the NyBottomNavigationViewModel's page data with a ChangeObserver of this view
 * and starts bottomNavigationPageDataCoroutine. bindPageData rebuilds the tabs from a wrapper, and
 * selectSection later moves the highlight by comparing actions. The navigation handler is created
 * on first use and reached from outside through getNavigationHandler.
 */
package com.torlanix.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.customui.BottomBarIconView
import app.customview.BarIcon
import app.navigation.CustomUIRepo
import app.navigation.CustomUiPageUseCase
import app.navigation.NavigationActionHandler
import app.navigation.ViewModelFactory
import app.shophome.ChangeObserver
import app.shophome.NyBottomNavigationViewModel
import app.shophome.SectionClickAction
import app.shophome.bottomNavigationPageDataCoroutine
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import kotlinx.coroutines.launch

/**
 * The bottom tab bar as the shop laid it out in its custom UI. A tap opens the tab's action and
 * marks it current; [viewFrom] names the page the bar sits on.
 */
open class NyBottomNavigationView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    val viewFrom: String = "",
) : LinearLayout(context, attrs, defStyleAttr) {

    private val navigationHandler by lazy { NavigationActionHandler(context) }

    init {
        orientation = HORIZONTAL
        val owner = context as? ViewModelStoreOwner
        val lifecycleOwner = context as? LifecycleOwner
        if (owner != null && lifecycleOwner != null) {
            // Keyed to the owner, so every bar on the same owner shares one view model.
            val viewModel = ViewModelProvider(owner, ViewModelFactory(CustomUiPageUseCase(CustomUIRepo(context))))
                .get(NyBottomNavigationViewModel::class.java)
            viewModel.publicPageData.observe(lifecycleOwner, ChangeObserver(this))
            viewModel.viewModelScope.launch { bottomNavigationPageDataCoroutine(true, viewModel) }
        }
    }

    /** Marks the tab of [section]'s action as the current one. */
    fun selectSection(section: CustomUISectionWrapper) {
        for (index in 0 until childCount) {
            // Children that are not BarIcon are skipped. The match is by action, so two tabs with
            // the same action are both marked.
            val icon = getChildAt(index) as? BarIcon ?: continue
            icon.setIconActive(icon.getAction() == section.sectionBaseInfo.action)
        }
    }

    companion object {
        @JvmStatic
        fun getNavigationHandler(view: NyBottomNavigationView): NavigationActionHandler = view.navigationHandler

        /** Rebuilds the tabs from [wrapper]; the tab stored as selected is marked current. */
        @JvmStatic
        fun bindPageData(view: NyBottomNavigationView, wrapper: CustomUIPageDataWrapper?) {
            // Cleared before the null check, so a null wrapper leaves an empty bar.
            view.removeAllViews()
            if (wrapper == null) return
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, which
            // ends the rebuild here.
            wrapper.pageAttribute?.backgroundColor?.let { view.setBackgroundColor(Color.parseColor(it)) }
            // The stored tab is read under these constants; anything stored under another file
            // name or key is not seen.
            val selected = view.context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).getString(KEY_SELECTED_ICON, null)
            for (section in wrapper.sections) {
                // Only icon sections make tabs; other sections are dropped.
                if (section !is CustomUIBarIconData) continue
                val icon = BottomBarIconView(view.context, null, 0)
                icon.setup(section)
                icon.setIconActive(section.action.value == selected)
                val click = SectionClickAction(section, view)
                icon.setOnClickListener { click(it) }
                // Width 0 with weight 1 gives every tab an equal share of the bar's width.
                view.addView(icon, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
        }

        const val PREFERENCE = "BOTTOM_NAVIGATION_PREFERENCE"
        const val KEY_SELECTED_ICON = "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON"
    }
}
