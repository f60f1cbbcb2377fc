/*
 * Lets the user pick a currency from a radio list. onAttach creates the locale provider and
 * onCreateView inflates the root, and onViewCreated needs both of them. It keeps the entries of
 * AppConfig.currencyInfoMap whose codes the locale supports and adds one radio button for each. It
 * pre-checks the button that matches the current currency code and only then attaches
 * RadioCheckListener. onActivityCreated puts a themed close icon on the activity toolbar and wires
 * it to ClickHandler.
 */
package com.torlanix.switchCurrency

import analytics.AnalyticsTracker
import android.content.Context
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
import currency.CurrencyInfo
import locale.CountryCodeProvider
import radiolisteners.RadioCheckListener
import res.R
import theme.ColorUtils
import theme.DrawableFactory
import theme.ThemeManager

/**
 * 切換幣值頁
 */
class SwitchCurrencyFragment : ActionBarFragment() {

    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup
    /**
     * Created in onAttach, so it is ready when onViewCreated reads the current currency code from
     * it to pre-check a button.
     */
    lateinit var mLocaleConfig: CountryCodeProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mLocaleConfig = CountryCodeProvider(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept as a ViewGroup because the radio group is looked up in it and each option is
        // inflated against it as the parent.
        mView = inflater.inflate(R.layout.switch_currency_fragment, container, false) as ViewGroup
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(getString(R.string.actionbar_title_switch_currency))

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
                getString(R.string.fa_view_type_switch_currency),
                getString(R.string.actionbar_title_switch_currency),
                null,
                false
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup = mView.findViewById(R.id.switch_currency_radio_group)

        // Keep only the currencies that are allowed for this locale
        val localeConfig = CountryCodeProvider(requireContext())
        // A LinkedHashMap keeps the iteration order of AppConfig.currencyInfoMap, and that order
        // becomes the button order. Codes not in supportedCurrencies are dropped, so an empty
        // supported list leaves the group with no options.
        val alCountry = LinkedHashMap<String, CurrencyInfo>()
        val allowedCurrencyCodes = localeConfig.supportedCurrencies
        for ((currencyCode, currencyInfo) in AppConfig.currencyInfoMap) {
            if (allowedCurrencyCodes.contains(currencyCode)) {
                alCountry[currencyCode] = currencyInfo
            }
        }

        alCountry.forEach { (countryName, currencyInfo) ->
            (LayoutInflater.from(context).inflate(
                R.layout.switch_lang_radio_option,
                mView,
                false
            ) as RadioButton).apply {
                // The label is the currency's countryName, then a space, then its symbol.
                text = String.format("%s %s", currencyInfo.countryName, currencyInfo.symbol)
                // The tag holds the map key, which is a currency code, so the check below can
                // compare it with the current currency.
                tag = countryName
                mRadioGroup.addView(this)

                if (tag == mLocaleConfig.currencyCode) {
                    mRadioGroup.check(id)
                }
            }
        }
        // The listener is attached only after the initial check, so the programmatic selection
        // above does not reach RadioCheckListener.
        mRadioGroup.setOnCheckedChangeListener(RadioCheckListener(this))
    }
}
