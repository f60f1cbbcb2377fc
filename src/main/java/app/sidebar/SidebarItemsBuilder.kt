/*
 * Assembles the ordered list of first-layer sidebar rows. buildItems appends groups in a fixed
 * order: an invite section when the invite preference enables it, then an about section with
 * share, QR-code share, shop info and LINE rows, then an optional referee row, the settings row,
 * and optional language and currency rows. Most rows come from SidebarItemCreator. The LINE,
 * referee, language and currency rows are assembled inline inside itemCreator.run blocks, which
 * puts the creator's context and methods in scope. The three flags decide only whether their rows
 * appear.
 */
package app.sidebar

import android.content.Context
import app.bootstrap.StringRes2
import app.invitecode.InviteCodePrefs
import config.AppConfig
import locale.CountryCodeProvider
import locale.LanguageUtils
import currency.CurrencyInfo
import sidebarentry.SidebarItemEntry
import sidebaritem.FirstLayerItemModel
import sidebarmodel.ContentState
import sidebarmodel.SidebarAction
import sidebarmodel.SidebarActionType
import sidebarmodel.SidebarAnalyticsInfo
import sidebarmodel.SidebarDialogType
import sidebarmodel.SidebarNavType
import util.CollectionUtils

class SidebarItemsBuilder(val itemCreator: SidebarItemCreator) {
    /**
     * Each call returns a new mutable list and caches nothing, so preferences and app settings are
     * read again every time.
     */
    fun buildItems(
        hasLanguage: Boolean,
        hasCurrency: Boolean,
        hasReferee: Boolean
    ): List<FirstLayerItemModel> {
        return mutableListOf<FirstLayerItemModel>().apply {
            addAll(itemCreator.run {
                // isMGOEnabled is read from a fresh InviteCodePrefs; when it is false, the whole
                // invite group, header included, is left out.
                when (InviteCodePrefs(context).isMGOEnabled) {
                    true -> CollectionUtils.listOf(
                        createSectionItem(context.getString(StringRes2.invite_code_sidebar_entrance_section_title)),
                        createNavItem(
                            title = context.getString(StringRes2.invite_code_sidebar_entrance_item_title),
                            navType = SidebarNavType.SidebarInviteNavType,
                        )
                    )
                    else -> emptyList()
                }
            })

            // This group is added unconditionally, header first, and its rows keep this order.
            addAll(itemCreator.run {
                CollectionUtils.listOf(
                    createSectionItem(context.getString(StringRes2.sidebar_section_about)),
                    createDialogItem(context.getString(StringRes2.share_app_sidebar_title), SidebarDialogType.ShareApp),
                    createDialogItem(context.getString(StringRes2.sidebar_badges_qrcode), SidebarDialogType.ShareAppWithQRCode),
                    createNavItem(
                        title = when (AppConfig.AppSettingsInstance.getShopInfoVersion()) {
                            // Only shop-info version 2 switches to the v2 wording; every other
                            // value, unknown ones included, falls back to the about-us title.
                            2 -> context.getString(StringRes2.sidebar_shop_info_wording_v2)
                            else -> context.getString(StringRes2.sidebar_item_aboutus)
                        },
                        navType = SidebarNavType.SidebarAboutNavType,
                    ),
                    run {
                        // The file name and key used below must match whatever stores the CRM
                        // code; a mismatch leaves lineUrl empty.
                        val sharedPreferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                        // LINE link is only built when the shop has an online CRM code stored
                        val lineUrl = if (sharedPreferences.contains("com.torlanix.shop.onlineCRMCode")) {
                            "https://line.naver.jp/ti/p/" + sharedPreferences.getString("com.torlanix.shop.onlineCRMCode", "")
                        } else {
                            ""
                        }
                        // Built inline rather than through createNavItem, since its analytics
                        // label (ga_sidebar_label_add_to_line) differs from its row title.
                        val itemTitle = context.getString(StringRes2.sidebar_item_addline)
                        // The row is added even when lineUrl is empty, so whatever handles
                        // SidebarLineType must cope with a blank link.
                        val action = SidebarAction.SidebarNavView(SidebarNavType.SidebarLineType(lineUrl))
                        val analyticsInfo = SidebarAnalyticsInfo(
                            context.getString(StringRes2.fa_side_bar_nav_menu),
                            null,
                            context.getString(StringRes2.ga_sidebar_label_add_to_line),
                            null
                        )
                        FirstLayerItemModel.FirstLayerNormalItem(
                            itemTitle = itemTitle,
                            action = action,
                            contentState = ContentState.SidebarActionWrapper(
                                SidebarItemEntry(itemTitle, action, analyticsInfo)
                            ),
                            analyticsInfo = analyticsInfo
                        )
                    }
                )
            })

            // The referee row sits between the about group and settings; its action is a
            // SidebarRefereeAction rather than a navigation.
            if (hasReferee) {
                add(
                    itemCreator.run {
                        val action = SidebarAction.SidebarRefereeAction(SidebarActionType.Referee)
                        val analyticsInfo = SidebarAnalyticsInfo(
                            context.getString(StringRes2.fa_side_bar_nav_menu),
                            null,
                            context.getString(StringRes2.sidebar_referee),
                            null
                        )
                        // A blank configured title, whitespace-only included, falls back to the
                        // referee string: "  " shows the referee string, while "Club" shows Club.
                        val refereeTitle = AppConfig.AppSettingsInstance.getRefereeTitle()
                            .let { if (it.isBlank()) context.getString(StringRes2.referee) else it }
                        FirstLayerItemModel.FirstLayerNormalItem(
                            itemTitle = refereeTitle,
                            action = action,
                            contentState = ContentState.SidebarActionWrapper(
                                SidebarItemEntry(refereeTitle, action, analyticsInfo)
                            ),
                            analyticsInfo = analyticsInfo
                        )
                    }
                )
            }

            // Settings is always present and always follows the optional referee row.
            add(itemCreator.createNavItem(itemCreator.context.getString(StringRes2.sidebar_item_settings), SidebarNavType.SidebarSettingsNavType))

            when (hasLanguage) {
                true -> add(
                    itemCreator.run {
                        val countryCodeProvider = CountryCodeProvider(context)
                        val menuName = context.getString(StringRes2.fa_side_bar_nav_menu)
                        val categoryName = context.getString(StringRes2.sidebar_language)
                        val analyticsInfo = SidebarAnalyticsInfo(menuName, null, categoryName, null)
                        // The row label is the current language name from LanguageUtils, or the
                        // generic sidebar_language string when that name is null or empty.
                        val languageTitle = LanguageUtils.getLanguageName(countryCodeProvider)
                            .let { if (it.isNullOrEmpty()) context.getString(StringRes2.sidebar_language) else it }
                        val action = SidebarAction.SidebarNavView(SidebarNavType.SidebarLanguageNavType)
                        // The wrapped entry takes the switch-language action-bar string as its
                        // title, unlike the row, which shows the language name.
                        val contentState = ContentState.SidebarActionWrapper(
                            SidebarItemEntry(
                                context.getString(StringRes2.actionbar_title_switch_lang),
                                action,
                                analyticsInfo)
                        )
                        // Unlike the rows from SidebarItemCreator, this one passes an icon text,
                        // the globe icon string.
                        FirstLayerItemModel.FirstLayerNormalItem(
                            itemTitle = languageTitle,
                            action = action,
                            contentState = contentState,
                            actionIconText = context.getString(StringRes2.icon_common_globe),
                            analyticsInfo = analyticsInfo
                        )
                    }
                )
                else -> Unit
            }

            when (hasCurrency) {
                true -> add(
                    itemCreator.run {
                        val countryCodeProvider = CountryCodeProvider(context)
                        val menuName = context.getString(StringRes2.fa_side_bar_nav_menu)
                        val categoryName = context.getString(StringRes2.sidebar_currency)
                        val analyticsInfo = SidebarAnalyticsInfo(menuName, null, categoryName, null)
                        // Finds the display name of the current currency among the currencies that
                        // are both configured in app settings and supported by the country code
                        // provider.
                        val currencyTitle = run {
                            var currencyName = ""
                            val countryCodeMap = AppConfig.AppSettingsInstance.getCurrencyMap()
                            val currencyCode = countryCodeProvider.currencyCode
                            val canSwitchCurrencyList = countryCodeProvider.supportedCurrencies
                            // linkedMapOf keeps the settings map's iteration order, so the
                            // filtered map lists currencies in that order.
                            val canSwitchCurrencyMap = linkedMapOf<String, CurrencyInfo>()
                            countryCodeMap.entries
                                .forEach { (key, value) ->
                                    if (canSwitchCurrencyList.contains(key)) canSwitchCurrencyMap[key] = value
                                }
                            // Each entry whose code equals currencyCode overwrites currencyName;
                            // return@forEach skips the others and only moves on to the next entry.
                            // Example: settings {USD, TWD, JPY}, supported [TWD, USD], current TWD
                            // gives the filtered map {USD, TWD}, and the name becomes TWD's
                            // display name. If the current code is unsupported or not configured,
                            // the title stays empty.
                            canSwitchCurrencyMap.entries
                                .forEach { (code, info) ->
                                    currencyName = if (code == currencyCode) info.getDisplayName() else return@forEach
                                }
                            currencyName
                        }
                        // The row is added whenever hasCurrency is true, even with an empty title.
                        val action = SidebarAction.SidebarNavView(SidebarNavType.SidebarCurrencyNavType)
                        val contentState = ContentState.SidebarActionWrapper(
                            SidebarItemEntry(
                                context.getString(StringRes2.actionbar_title_switch_currency),
                                action,
                                analyticsInfo)
                        )
                        FirstLayerItemModel.FirstLayerNormalItem(
                            itemTitle = currencyTitle,
                            action = action,
                            contentState = contentState,
                            actionIconText = context.getString(StringRes2.icon_common_currency),
                            analyticsInfo = analyticsInfo
                        )
                    }
                )
                else -> Unit
            }
        }
    }
}
