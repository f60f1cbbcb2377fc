package action

import app.WelcomeAction
import app.bootstrap.WelcomePageActionHandler
import app.bootstrap.WelcomePageObserver
import com.torlanix.WelcomePageActivity
import security.SecurityChecker

/**
 * Runs the welcome page's steps. Each step first checks the device. On create, the load results
 * are observed and the launch URI is logged; on resume, a passed check starts loading and a failed
 * one shows its alerts.
 */
class ActionDispatcher(val activity: WelcomePageActivity) {
    fun dispatch(action: WelcomeAction) {
        val result = SecurityChecker(activity).check()
        action.intent?.let { intent ->
            val viewModel = activity.viewModel!!
            viewModel.nextStep.observe(activity, WelcomePageObserver(activity, 0))
            viewModel.loadResult.observe(activity, WelcomePageObserver(activity, 1))
            WelcomePageActionHandler(intent).invoke(result)
        }
        action.activity?.let { WelcomePageActionHandler(it).invoke(result) }
    }
}
