package navigation

import android.content.Context

/** A navigation to run later: opens its screen from the given context (nothing for a null one). */
interface ActionCommand {
    fun execute(context: Context?)

    fun isLoginRequired(): Boolean

    /** Whether the command should run only while the screen has window focus. */
    fun requiresFocus(): Boolean = false

    fun navigate(context: Context?) = execute(context)

    fun start(context: Context?) = execute(context)

    fun open(context: Context?) = execute(context)

    fun launch(context: Context?) = execute(context)

    fun go(context: Context?) = execute(context)

    fun handle(context: Context?) = execute(context)
}
