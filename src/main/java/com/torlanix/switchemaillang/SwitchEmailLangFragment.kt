/*
 * Lets the user pick the language for email notifications from a radio list. onViewCreated keeps
 * the entries of AppConfig.languageTypeConverter whose language types the locale supports and adds
 * one radio button for each, labelled with that entry's display text. It pre-checks the button
 * that matches the language type saved in EmailNotifyPreferences and then attaches
 * RadioCheckListener. The toolbar gets a themed close icon wired to ClickHandler, and onDetach
 * clears the cache holder.
 */
package com.torlanix.switchemaillang

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import cache.CacheHolder
import clicklisteners.ClickHandler
import com.torlanix.base.views.appcompat.ActionBarFragment
import config.AppConfig
import app.ui.setting.EmailNotifyPreferences
import app.ui.setting.SettingMapper
import app.ui.setting.SettingParams
import locale.CountryCodeProvider
import radiolisteners.RadioCheckListener
import res.R
import theme.ColorUtils
import theme.DrawableFactory
import theme.ThemeManager

class SwitchEmailLangFragment : ActionBarFragment() {

    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup
    /**
     * Created lazily from context on first use, which happens in onViewCreated while the fragment
     * is attached. It supplies the saved language type.
     */
    val repository by lazy { EmailNotifyPreferences(context) }
    val viewModelLazy = lazy { SettingMapper(SettingParams(context, repository)) }
    /**
     * This is lazy, so if nothing used it earlier, onDetach creates it just before clearing it.
     */
    val cacheHolder by lazy { CacheHolder() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.switch_lang_fragment, container, false) as ViewGroup
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(R.string.actionbar_title_switch_lang))

        // The toolbar belongs to the host activity and may be missing, so every call on it is
        // null-safe.
        val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar)
        val drawable = DrawableFactory.createIconDrawable(
            context,
            iconRes = R.string.icon_common_close,
            color = ThemeManager.getInstance().resolveColor(
                ColorUtils.getThemeColor(),
                R.color.default_sub_theme_color
            )
        )
        toolbar?.navigationIcon = drawable
        toolbar?.setNavigationOnClickListener(ClickHandler(this))
        setupToolbar(toolbar)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance()
            .trackScreenView(
                getString(R.string.fa_view_type_switch_notification_language),
                getString(R.string.actionbar_title_switch_lang),
                null,
                false
            )
    }

    override fun onDetach() {
        super.onDetach()
        cacheHolder.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup = mView.findViewById(R.id.switch_lang_radio_group)

        // Keep only the languages that are allowed for this locale
        val localeConfig = CountryCodeProvider(requireContext())
        // The insertion order follows AppConfig.languageTypeConverter and becomes the button
        // order. Only types listed in supportedLanguages are kept, so an empty list leaves the
        // group with no options.
        val alLanguageTypeMap = LinkedHashMap<String, Map<String, String>>()
        val lanCodeList = localeConfig.supportedLanguages
        for ((langType, languageTitleMap) in AppConfig.languageTypeConverter) {
            if (lanCodeList.contains(langType)) {
                alLanguageTypeMap[langType] = languageTitleMap
            }
        }

        alLanguageTypeMap.forEach { (langType, languageTitleMap) ->
            (LayoutInflater.from(context).inflate(
                R.layout.switch_lang_radio_option,
                mView,
                false
            ) as RadioButton).apply {
                // The label is the "display" entry of the language's title map, so a map without
                // that key gives the button no text.
                text = languageTitleMap["display"]
                tag = langType
                mRadioGroup.addView(this)
                // Pre-checks the button whose tag equals the stored language type, and if no tag
                // matches, no button is checked.
                if (tag == repository.getLanguageType()) {
                    mRadioGroup.check(id)
                }
            }
        }
        // The listener is attached after the pre-check, so that programmatic selection does not
        // reach RadioCheckListener.
        mRadioGroup.setOnCheckedChangeListener(RadioCheckListener(this))
    }
}
