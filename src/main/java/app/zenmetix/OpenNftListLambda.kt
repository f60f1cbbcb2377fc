/*
 * Opens the virtual product screen in its NFT list mode. The arguments are packed into a bundle,
 * and the route is navigated from the owning mapper's context.
 */
package app.zenmetix

import android.content.Context
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductType
import s3.ActivityRouter

class OpenNftListLambda internal constructor(private val owner: BrivaNorMapper) : Function1<Context, Unit> {
  override fun invoke(context: Context) {
    ActivityRouter.route(
      "com.torlanix.base.router.args.virtualproduct.VirtualProduct",
      VirtualProductArgs(VirtualProductType.NFTList).toBundle()
    ).navigate(owner.context, null)
  }
}
