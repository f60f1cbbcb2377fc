/*
 * Stateless singleton callback that opens the virtual product screen through the router, passing a
 * bundle built from arguments for the NFTList type. Its argument must be a Context, and it returns
 * Unit.
 */
package app.brivanor.viewmodel;

import android.content.Context;

import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs;
import com.torlanix.base.router.args.virtualproduct.VirtualProductType;

import kotlin.jvm.functions.Function1;

import s3.ActivityRouter;

public final class VirtualProductNavAction implements Function1 {
    public static final VirtualProductNavAction INSTANCE = new VirtualProductNavAction();

    @Override
    public final Object invoke(Object o) {
        Context context = (Context) o;
        VirtualProductArgs args = new VirtualProductArgs(VirtualProductType.NFTList);
        ActivityRouter
                .route("com.torlanix.base.router.args.virtualproduct.VirtualProduct", args.toBundle())
                .navigate(context, null);
        return kotlin.Unit.INSTANCE;
    }
}
