/*
 * Opens the invite code screen through the router, navigating with the owning mapper's context.
 */
package app.zenmetix

import android.content.Context
import router.AppRouter
import routing.RouteBuilder

class OpenInviteCodeLambda internal constructor(private val owner: BrivaNorMapper) : Function1<Context, Unit> {
  override fun invoke(context: Context) {
    AppRouter.build("com.torlanix.base.router.args.InviteCodeFragment")
      .navigate(owner.context, null)
  }
}
