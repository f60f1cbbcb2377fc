package routes

import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import router.AppRouter

/** The member card manager, given its arguments. */
fun AppRouter.toMemberCardManager(args: MemberCardManagerActivityArgs): RouteMeta =
    build(AppRouter.ARGS + "MemberCardManagerActivity", args.toBundle())
