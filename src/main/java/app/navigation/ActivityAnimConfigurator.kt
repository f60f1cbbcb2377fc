/*
 * Assigns fixed enter and exit animation resources to an ActivityBuilder when it is invoked as a
 * function.
 */
package app.navigation

import activityroute.ActivityBuilder
import app.R

internal object ActivityAnimConfigurator : Function1<ActivityBuilder, Unit> {

    override fun invoke(activityBuilder: ActivityBuilder) {
        activityBuilder.enterAnim = R.anim.enter_bottom
        activityBuilder.exitAnim = R.anim.none_anim
    }

}
