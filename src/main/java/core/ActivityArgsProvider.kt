package core

import android.app.Activity
import android.os.Bundle

/** The extras an activity was started with, as nav arguments. */
class ActivityArgsProvider(val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle = activity.intent?.extras
        ?: throw IllegalStateException("Activity ${activity.javaClass.simpleName} has no extras")
}
