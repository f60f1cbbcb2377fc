package deeplink

import android.content.Context
import android.content.Intent
import navigation.ActionCommand
import router.IntentRouter

/** Opens the app screen an implicit intent names (an app scheme URI of [URI_FORMAT]). */
class IntentCommand(private val intent: Intent) : ActionCommand {
    override fun execute(context: Context?) {
        context?.let { IntentRouter(intent).navigate(it) }
    }

    override fun isLoginRequired(): Boolean = false

    companion object {
        const val URI_FORMAT = IntentRouter.SCHEME_FORMAT
    }
}
