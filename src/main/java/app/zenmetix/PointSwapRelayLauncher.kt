/*
 * Routes to the point swap relay web view with an empty Bundle and starts it from the host's
 * context, not from the context passed to invoke.
 */
package app.zenmetix

import android.content.Context
import android.os.Bundle
import s3.ActivityRouter

class PointSwapRelayLauncher(private val host: BrivaNorMapper) : (Context) -> Unit {
    override fun invoke(context: Context) {
        val args = Bundle()
        ActivityRouter.route("com.torlanix.base.router.args.PointSwapRelayWebView", args).start(host.context, null)
    }
}
