/*
 * Opens the forget-member-card screen through NyRouter, placing it in the content_frame container
 * and configuring it via RouteInfoConfigurator. The router must be initialized first; the shared
 * instance is created on demand under a lock.
 */
package app.membercard

import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.exception.InitException
import core.R
import navigation.ContainerIdConfig

class NavigateQuaneLorAction(private val fragment: MemberBindCardFragment) : (MembershipCardOperationSettings.OperationSetting) -> Unit {
    override fun invoke(setting: MembershipCardOperationSettings.OperationSetting) {
        val containerId = R.id.content_frame
        // Fails fast rather than navigating with an uninitialized router.
        if (!NyRouter.isInitialized) {
            throw InitException("NyRouter::Init::Invoke init(context) first!")
        }
        // Lazily create the shared router instance.
        val router = synchronized(NyRouter::class.java) {
            if (NyRouter.instance == null) {
                NyRouter.instance = NyRouter()
            }
            NyRouter.instance
                ?: throw NullPointerException("null cannot be cast to non-null type com.torlanix.nineyirouter.NyRouter")
        }
        val meta = NyRouter.build(router, "com.torlanix.base.router.args.ForgetMemberCardFragment")
        meta.withInfo(ContainerIdConfig(containerId))
        // Applies the fragment tag and AddStack mode set in MemberBindCardFragmentConfig.
        meta.withInfo(RouteInfoConfigurator)
        meta.navigate(fragment.context, null)
    }
}
