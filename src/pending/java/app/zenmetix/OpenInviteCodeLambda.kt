package app.zenmetix

import android.content.Context
import pf.AppRouter
import s3.RouteBuilder

class OpenInviteCodeLambda internal constructor(private val owner: BrivaNorMapper) : Function1<Context, Unit> {
  override fun invoke(context: Context) {
    // Navigates with owner.context, not the context passed to invoke.
    RouteBuilder.build(AppRouter, "com.torlanix.base.router.args.InviteCodeFragment", null, null, 6)
      .navigate(owner.context, null)
  }
}
