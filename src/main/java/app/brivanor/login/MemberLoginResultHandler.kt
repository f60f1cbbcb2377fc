/*
 * Handles the combined results of a member login. It may show a success toast, tells the login
 * listener and login manager about the login, passes on any favorite list, and saves the member
 * display settings as JSON in private preferences. It then uses the register present's return code
 * to decide between two paths. One shows a present dialog whose callback opens the gift list. The
 * other runs that gift list callback at once. All seven inputs arrive together through the single
 * invoke call, and the presenter supplies both the context and the dialogs.
 */
package app.brivanor.login

import android.content.Context
import android.widget.Toast
import app.bootstrap.AppContext
import app.data.LoginTracker
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoResponse
import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.brivanor.ReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.graphql.api.FavoriteListQuery
import config.AppConfig
import di.ComponentHolder
import di.LoginComponent
import graphql.GraphQLResponse
import salepage.SalePageItem
import api.ApiReturnCode
import network.GsonHolder
import loginres.LoginStringRes
import util.ToastUtils
import kotlin.jvm.functions.Function7

class MemberLoginResultHandler(@JvmField val presenter: LoginPresentHelper) :
    Function7<VipMemberDataRoot, String, GraphQLResponse<*>, VIPMemberDisplaySettings, CyteRoFirstDownloadByAutoResponse, PhpCouponFirstDownloadByAutoResponse, MemberRegisterPresent, Any> {
    override fun invoke(
        vipMemberDataRoot: VipMemberDataRoot,
        s: String,
        favoriteListResponse: GraphQLResponse<*>,
        settings: VIPMemberDisplaySettings,
        cyteroFirstDownloadByAutoResponse: CyteRoFirstDownloadByAutoResponse,
        couponFirstDownloadByAutoResponse: PhpCouponFirstDownloadByAutoResponse,
        memberRegisterPresent: MemberRegisterPresent
    ): Any {
        // The success toast appears only when the member data return code equals the string form
        // of API0001. With any other code the toast is skipped, but the rest of the method still
        // runs.
        if (vipMemberDataRoot.returnCode == ApiReturnCode.API0001.toString()) {
            ToastUtils.show(
                presenter.context,
                presenter.context.resources.getString(LoginStringRes.user_login_success),
                Toast.LENGTH_SHORT
            )
        }
        LoginTracker.getInstance().loginListener?.setLoginSuccess(vipMemberDataRoot)
        (ComponentHolder.get() as LoginComponent).loginManager.onLogin()
        // If the data payload is null, or the conversion returns a null list, the listener gets no
        // favorite list call.
        val favoriteListData =
            favoriteListResponse.data as FavoriteListQuery.Data?
        if (favoriteListData != null) {
            val salePageList =
                SalePageItem.fromFavoriteList(favoriteListData.favorite)
            if (salePageList != null) {
                LoginTracker.getInstance().loginListener?.onGetFavoriteList3Result(salePageList)
            }
        }

        AppConfig.instance.setEnableMembershipCard(settings.data.isEnableMembershipCard)
        // The settings object is serialized to JSON and written with apply, which commits the
        // change asynchronously instead of blocking this thread.
        val settingsJson = GsonHolder.gson.toJson(settings)
        val editor = AppContext.context.getSharedPreferences(
            "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata",
            Context.MODE_PRIVATE
        ).edit()
        editor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings", settingsJson)
        editor.apply()

        // One gift list callback is built here and shared by all three branches, either run
        // directly or wrapped as the dialog's callback.
        val showGiftListPage: () -> Unit = MyPointGiftItem(presenter, cyteroFirstDownloadByAutoResponse, couponFirstDownloadByAutoResponse)
        // The code is matched by enum name, so a null or unknown return code falls to the else
        // branch and the gift list callback runs with no dialog.
        when (ReturnCode.values().firstOrNull { it.name == memberRegisterPresent.returnCode }) {
            ReturnCode.API0001 -> {
                val title = presenter.context.getString(
                    LoginStringRes.member_present_popup_title,
                    memberRegisterPresent.data?.displayName ?: ""
                )
                val cyteRo = memberRegisterPresent.data?.hasCyteRo ?: false
                val point = memberRegisterPresent.data?.hasPoint ?: false
                // For example, hasCyteRo true with hasPoint false picks the coupon-only text.
                // Missing data counts as false for both flags, which gives an empty description.
                val description = when {
                    cyteRo && point -> presenter.context.getString(LoginStringRes.member_present_popup_coupon_and_point_description)
                    cyteRo -> presenter.context.getString(LoginStringRes.member_present_popup_coupon_description)
                    point -> presenter.context.getString(LoginStringRes.member_present_popup_point_description)
                    else -> ""
                }
                presenter.showPresentDialog(title, description, true, CallbackInvoker(showGiftListPage))
            }
            // For API0002 the server message becomes the title, with no description, and false is
            // passed where API0001 passes true.
            ReturnCode.API0002 -> presenter.showPresentDialog(
                memberRegisterPresent.message ?: "",
                null,
                false,
                CallbackInvokerAlt(showGiftListPage)
            )
            else -> showGiftListPage()
        }
        return Any()
    }
}
