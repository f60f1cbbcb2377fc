/*
 * Builds a new NavigationActionHandler from the stored context on every invoke.
 */
package app.shophome

import android.content.Context
import app.navigation.NavigationActionHandler

class ContextFactoryLambda(val context: Context) : Function0<NavigationActionHandler> {
    override fun invoke(): NavigationActionHandler {
        return NavigationActionHandler(context)
    }
}
