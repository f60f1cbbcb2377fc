/*
 * Shows a radio option for each language in AppConfig.languageTypeConverter that
 * CountryCodeProvider supports, and checks the one currently stored. The view is inflated in
 * onCreateView and kept in mView, the options are built in onViewCreated, and the toolbar is
 * styled in onActivityCreated. The fragment lifecycle calls these in that order. chooseLanguage
 * stores a language and restarts the app from its launch intent.
 */
package com.torlanix.switchlang

import analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import clicklisteners.ClickHandler
import com.torlanix.base.views.appcompat.ActionBarFragment
import config.AppConfig
import locale.CountryCodeProvider
import radiolisteners.RadioCheckListener
import res.R
import theme.ColorUtils
import theme.DrawableFactory
import theme.ThemeManager

/**
 * The app language page: one option per language the shop offers. Choosing one stores it and
 * starts the app again in that language.
 */
class SwitchLangFragment : ActionBarFragment() {

    private lateinit var mView: ViewGroup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.switch_lang_fragment, container, false) as ViewGroup
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(R.string.actionbar_title_switch_lang))
        val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar)
        toolbar?.navigationIcon = DrawableFactory.createIconDrawable(
            context,
            iconRes = R.string.icon_common_close,
            color = ThemeManager.getInstance().resolveColor(ColorUtils.getThemeColor(), R.color.default_sub_theme_color)
        )
        toolbar?.setNavigationOnClickListener(ClickHandler(this))
        setupToolbar(toolbar)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().sendScreenView(getString(R.string.actionbar_title_switch_lang))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val radioGroup: RadioGroup = mView.findViewById(R.id.switch_lang_radio_group)
        val provider = CountryCodeProvider(requireContext())
        for ((language, titles) in AppConfig.languageTypeConverter) {
            if (!provider.supportedLanguages.contains(language)) {
                continue
            }
            (LayoutInflater.from(context).inflate(R.layout.switch_lang_radio_option, mView, false) as RadioButton).apply {
                // The label is the entry's "display" title, and the tag carries the language code
                // on the button.
                text = titles["display"]
                tag = language
                radioGroup.addView(this)
                if (language == provider.language) {
                    radioGroup.check(id)
                }
            }
        }
        // Set only after the loop, so checking the stored language above does not reach the
        // listener.
        radioGroup.setOnCheckedChangeListener(RadioCheckListener(this))
    }

    /** Keeps [language] and opens the app anew, so every screen shows it. */
    fun chooseLanguage(language: String) {
        val context = requireContext()
        // Stored before the launch intent is looked up, so it stays stored even when no launch
        // intent exists and nothing restarts.
        CountryCodeProvider(context).language = language
        val restart = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK together with CLEAR_TASK ends the activities of the current task, so the app
        // comes back from its launch screen and its screens are created again.
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(restart)
    }
}
