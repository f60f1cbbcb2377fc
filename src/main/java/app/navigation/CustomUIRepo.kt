/*
 * Fetches a custom UI screen layout through a GraphQL query and stores selected pages as JSON in
 * preferences. getRemoteConfig runs the query off the main thread, unwraps the response and maps
 * it into a CustomUIScreenWrapper. saveConfigPage writes one such page under a fixed key chosen by
 * screen and page type. The two methods share only the preferences held by customUIConfigPrefs,
 * and a later save for the same pair replaces the earlier JSON.
 */
package app.navigation

import android.content.Context
import com.google.gson.Gson
import com.torlanix.data.model.customui.screen.CustomUIScreenWrapper
import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery
import com.torlanix.graphql.api.type.ScreenType
import config.AppConfig
import config.CustomUIConfigPrefs
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import response.ResponseDataExtractor
import graphqlinput.OptionalInput

class CustomUIRepo(
    val context: Context,
    val customUIConfigPrefs: CustomUIConfigPrefs = CustomUIConfigPrefs(context)
) {

    /**
     * Sends the app id, the token, the screen type and the optional page type; a null pageType
     * still goes in as OptionalInput(null, true). Returns null when the response has no customUI
     * object.
     */
    suspend fun getRemoteConfig(
        screenType: CustomUIScreenType,
        pageType: CustomUIPageType?,
    ): CustomUIScreenWrapper? {
        val query = Android_getCustomUIQuery(
            AppConfig.appId(),
            AppConfig.token(),
            ScreenType.safeValueOf(screenType.value),
            OptionalInput(pageType?.value, true),
        )
        // The query executes on Dispatchers.IO, so callers may suspend here from the main thread
        // and resume on their own dispatcher afterwards.
        val response = withContext(Dispatchers.IO) {
            query.toQueryExecutor().execute()
        }
        val data = ResponseDataExtractor.extractData(response)

        // Null entries in pages are dropped before mapping, so the wrapper can hold fewer pages
        // than the server listed.
        return data.customUI?.let {
            CustomUIScreenWrapper(
                CustomUIScreenType.from(it.screenType),
                it.apiVersion,
                it.pages.filterNotNull().map { page -> CustomUIPageWrapper.from(page) }
            )
        }
    }

    fun saveConfigPage(
        screenType: CustomUIScreenType,
        page: CustomUIPageWrapper,
    ) {
        // Only Home footer, Home header and SideBar frequently-used pages are written; any other
        // screen or page type returns without saving.
        when (screenType) {
            CustomUIScreenType.Home -> {
                if (page.pageType == CustomUIPageType.Footer) {
                    val editor = customUIConfigPrefs.preferences.edit()
                    val str = Gson().toJson(page)
                    editor.putString("com.torlanix.custom.ui.config.home.footer", str)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, reporting no result.
                    editor.apply()
                } else if (page.pageType == CustomUIPageType.Header) {
                    val editor = customUIConfigPrefs.preferences.edit()
                    val str = Gson().toJson(page)
                    editor.putString("com.torlanix.custom.ui.config.home.header", str)
                    editor.apply()
                }
            }
            CustomUIScreenType.SideBar -> {
                if (page.pageType == CustomUIPageType.FrequentlyUsed) {
                    val editor = customUIConfigPrefs.preferences.edit()
                    val str = Gson().toJson(page)
                    editor.putString("com.torlanix.custom.ui.config.side.bar.frequently.used", str)
                    editor.apply()
                }
            }
            else -> {
            }
        }
    }
}
