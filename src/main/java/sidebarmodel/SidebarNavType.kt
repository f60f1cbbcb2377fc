/*
 * Maps each side-menu destination to a command factory. The fixed pages are singletons that open a
 * fragment, or the shop information tab, through Navigator with an empty Bundle. The LINE and
 * article types carry their url, or their title and content type. Callers invoke provider() and
 * then the returned lambda to get a fresh ActionCommand.
 */
package sidebarmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.navigation2.Navigator
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import content.ContentType
import navigation.ActionCommand

/** The page a side-menu row opens; [provider] gives the factory of the command that opens it. */
sealed class SidebarNavType {

    /**
     * Returns a lambda rather than a command, so the command and its Bundle are built only when
     * the lambda is called, and anew on each call.
     */
    abstract fun provider(): () -> ActionCommand

    object SidebarInviteNavType : SidebarNavType() {
        override fun provider(): () -> ActionCommand = { Navigator.createContentRedirect(InviteCodeFragment::class.java, Bundle()) }
    }

    object SidebarAboutNavType : SidebarNavType() {
        override fun provider(): () -> ActionCommand = { Navigator.createShopInformationTab(Bundle()) }
    }

    object SidebarSettingsNavType : SidebarNavType() {
        override fun provider(): () -> ActionCommand = { Navigator.createContentRedirect(SettingsFragment::class.java, Bundle()) }
    }

    object SidebarLanguageNavType : SidebarNavType() {
        override fun provider(): () -> ActionCommand = { Navigator.createContentRedirect(SwitchLangFragment::class.java, Bundle()) }
    }

    object SidebarCurrencyNavType : SidebarNavType() {
        override fun provider(): () -> ActionCommand = { Navigator.createContentRedirect(SwitchCurrencyFragment::class.java, Bundle()) }
    }

    /** The shop's LINE official account; an empty [url] (no account stored) opens nothing. */
    data class SidebarLineType(val url: String) : SidebarNavType() {
        override fun provider(): () -> ActionCommand = { OpenUrlCommand(url) }
    }

    data class SidebarArticleNavType(val title: String, val type: ContentType) : SidebarNavType() {
        override fun provider(): () -> ActionCommand = { Navigator.createInfoModuleList(type, title) }
    }

    /** Opens a link in the app that handles it (LINE, or the browser). */
    class OpenUrlCommand(private val url: String) : ActionCommand {
        override fun execute(context: Context?) {
            if (context == null || url.isBlank()) return
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no installed app handles the link, nothing starts, and startActivity is never
            // reached with an unhandled intent.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }

        /**
         * Opening a link needs no signed-in member.
         */
        override fun isLoginRequired(): Boolean = false
    }
}
