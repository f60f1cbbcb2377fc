/*
 * Finishes a successful login or registration. It clears the stored registration-setting state,
 * logs analytics for the login type, and refreshes PX location data and the Emarsys contact when
 * those features are on. It then requests seven results and zips them into one
 * MemberLoginResultHandler call through LoginPresentZipper. registerFlow and presentShown decide
 * whether the register-present request is made, and every subscription goes into the CacheHolder's
 * compositeDisposable so its owner controls disposal. showPresentDialog and notifyDismiss are the
 * UI hooks that handlers such as LoginCouponSuccessAction call back into.
 */
package app.brivanor.login

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.AppEventsLogger
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.cytero.CyteRoFirstDownloadByAutoRequest
import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoRequest
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.px.PxHelper
import graphqlrx.RxGraphQL
import com.torlanix.thirdpartysdk.EmarsysSdk
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.brivanor.R
import analytics.AnalyticsTracker
import app.analytics.FbRegistrationMethod
import app.bootstrap.IdManager
import config.AppConfig
import app.data.LoginTracker
import cache.CacheHolder
import app.errors.PresentErrorHandler
import fbevent.FbEventIdHelper as FbEventHelper
import app.membersetting.MemberRegSettingPrefs
import app.membersetting.MemberSettingType
import app.observers.MemberLoginObserver
import prefs.PxPrefs
import rx.RxHelper
import shipping.ShippingMethod
import app.status.LoginStatus
import m4.DensityUtils
import theme.ThemeManager

class LoginPresentHelper(
    val context: Context,
    val memberId: Int,
    val compositeDisposableHelper: CacheHolder
) {

    /**
     * Read here and by LoginCouponSuccessAction; when true, the register-present request is made
     * and the coupon flow falls back to the present dialog.
     */
    var presentShown = false

    /**
     * Set only by handleLoginStatus for registration statuses and never reset here, so a later
     * call on the same instance still counts as a registration.
     */
    var registerFlow = false

    /**
     * eventId is passed to the TorlaNix registration log and, through FbEventHelper, into the
     * Facebook completion event bundle.
     */
    fun handleLoginStatus(
        loginStatus: LoginStatus,
        memberRegSetting: MemberRegSettingPrefs?,
        eventId: String
    ) {
        LoginTracker.getInstance().delegate?.onLogin(context)

        // Reset the stored registration setting state
        memberRegSetting?.let { setting ->
            setting.enabled = false
            setting.count = 0
            setting.startIndex = -1
            setting.endIndex = -1
            setting.timestamp = 0L
        }

        // Only the four registration statuses set registerFlow. TorlaNixRegist logs through
        // AnalyticsTracker, while Facebook and Line registrations log
        // fb_mobile_complete_registration with their method name.
        when (loginStatus) {
            LoginStatus.TorlaNixRegist -> {
                registerFlow = true

                AnalyticsTracker.getInstance().logCompleteRegistration(context, eventId)
            }
            LoginStatus.FacebookRegist -> {
                registerFlow = true

                val bundle = Bundle()
                bundle.putString("fb_registration_method", FbRegistrationMethod.FACEBOOK)
                FbEventHelper.getInstance().putEventId(bundle, eventId)
                AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration", bundle)
            }
            LoginStatus.LineRegist -> {
                registerFlow = true

                val bundle = Bundle()
                bundle.putString("fb_registration_method", FbRegistrationMethod.LINE)
                FbEventHelper.getInstance().putEventId(bundle, eventId)
                AppEventsLogger.newLogger(context).logEvent("fb_mobile_complete_registration", bundle)
            }
            LoginStatus.ThirdPartyRegister -> {
                registerFlow = true
            }
            else -> {
                /*nop*/
            }
        }

        when (loginStatus) {
            // ThirdPartyRegister is reported under the login category here, although the previous
            // when treats it as a registration. Statuses with no gaResId send nothing.
            LoginStatus.TorlaNixLogin, LoginStatus.FacebookLogin, LoginStatus.LineLogin, LoginStatus.ThirdPartyLogin, LoginStatus.ThirdPartyRegister -> {
                loginStatus.gaResId?.let {
                    AnalyticsTracker.getInstance().sendGaEvent(
                        context.getString(R.string.ga_data_category_login),
                        context.getString(it),
                        context.getString(R.string.ga_data_label_completed)
                    )
                }
            }
            LoginStatus.TorlaNixRegist, LoginStatus.FacebookRegist, LoginStatus.LineRegist -> {
                loginStatus.gaResId?.let {
                    AnalyticsTracker.getInstance().sendGaEvent(
                        context.getString(R.string.ga_data_category_register),
                        context.getString(it),
                        context.getString(R.string.ga_data_label_completed)
                    )
                }
            }
            else -> {
                /*nop*/
            }
        }

        // With PX on, a locationId of 0 means no location is stored, so one is fetched. Otherwise
        // the stored location is sent back through arrangeAvailableLocation.
        if (AppConfig.isPxEnabled()) {
            if (PxPrefs.getInstance(context).locationId == 0) {
                PxHelper(context).fetchAvailableLocation(compositeDisposableHelper, null)
            } else {
                // storeId is sent only when the stored shippingMethod maps to RetailStoreDelivery
                // through findByName; any other method, or an unmatched name, sends null.
                val availableLocationId =
                    if (ShippingMethod.findByName(PxPrefs.getInstance(context).shippingMethod)
                        == ShippingMethod.RetailStoreDelivery
                    ) PxPrefs.getInstance(context).storeId
                    else null
                compositeDisposableHelper.compositeDisposable.add(
                    RxHelper.applySchedulers(
                        TorlaNixApiClientV2.webApiService
                            .arrangeAvailableLocation(
                                AppConfig.instance.getShopId(),
                                availableLocationId,
                                PxPrefs.getInstance(context).locationId,
                                false
                            ),
                        "webApiService\n          \u2026ils.schedulersHandling())"
                    )
                        .subscribeWith(RetailStoreLocationSubscriber())
                )
            }
        }

        if (EmarsysSdk.isEnabled()) {
            // The contact update needs a lifecycle owner, so it runs only when the context is an
            // AppCompatActivity, and it is cancelled with that activity's lifecycle.
            if (EmarsysSdk.EMARSYS_CONTACT_FIELD_VALUE_TYPE.isNotBlank()) {
                (context as? AppCompatActivity)?.let { activity ->
                    activity.lifecycleScope.launch {
                        EmarsysSdk.updateContact(false)
                    }
                }
            }
        }

        /**
         * Prepare all the data that we need to update to the front uiS.
         */
        // VIP info api call
        val vipInfoAPI = RxHelper.applySchedulers(
            TorlaNixApiClientV2.webApiService.getVipInfo(
                memberId,
                AppConfig.instance.isFeatureEnabled(MemberSettingType.LocationMember)
            ),
            "webApiService.getVipInfo\u2026ils.schedulersHandling())"
        )

        val favoriteAPI = RxHelper.applySchedulers(
            TorlaNixApiClientV2.webApiService.mergeMemberFavorites(),
            "webApiService.mergeMembe\u2026ils.schedulersHandling())"
        )

        // The two branches differ only in the client used, and results arrive on the main thread.
        // An error from this query is mapped by MemberLoginObserver to a fallback value instead of
        // ending the zip.
        val getGraphQlFavoriteListFlowable = (if (AppConfig.isBffPersistedQueryEnabled()) {
            RxGraphQL.toObservable(TorlaNixApiClientV2.bffPersistedQueryClient.query(FavoriteListQuery(memberId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER)
        } else {
            RxGraphQL.toObservable(TorlaNixApiClientV2.bffClient.query(FavoriteListQuery(memberId)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER)
        }).onErrorReturn(MemberLoginObserver(this))

        // This Flowable comes from the client as is, without the applySchedulers wrapping used by
        // the other sources.
        val vipDisplaySettingsFlow = TorlaNixApiClientV2.getVipMemberDisplaySettings(memberId)

        // The CyteRo and coupon first-download requests both send memberId with the guid from a
        // fresh IdManager.
        val cyteRo = RxHelper.applySchedulers(
            TorlaNixApiClientV2.cyteRoService
                .setMemberFirstDownloadCyteRoByAuto(
                    CyteRoFirstDownloadByAutoRequest(
                        memberId,
                        IdManager().guid
                    )
                ),
            "cyteRoService.setMember\u2026ils.schedulersHandling())"
        )

        val coupon = RxHelper.applySchedulers(
            TorlaNixApiClientV2.webApiService
                .setMemberFirstDownloadCouponByAuto(
                    PhpCouponFirstDownloadByAutoRequest(
                        memberId,
                        IdManager().guid
                    )
                ),
            "webApiService.setMemberF\u2026ils.schedulersHandling())"
        )

        // Relies on registerFlow having been set by the first when above. A plain login with no
        // present shown gets a default MemberRegisterPresent without a request, and a failed
        // request also yields a default one through EmptyPresentOnError.
        val memberRegisterPresent =
            if (presentShown || registerFlow) {
                RxHelper.applySchedulers(
                    TorlaNixApiClientV2.webApiService
                        .getMemberRegisterPresent(memberId, "Registered"),
                    "webApiService.getMemberR\u2026ils.schedulersHandling())"
                )
                    .onErrorReturn(EmptyPresentOnError)
            } else {
                Flowable.just(MemberRegisterPresent())
            }

        // zip waits for one item from every source and passes them, in this order, to
        // LoginPresentZipper, whose type arguments must match. An error from a source with no
        // onErrorReturn (VIP info, favorites merge, display settings, CyteRo, coupon) ends the zip
        // in PresentErrorHandler. A source that completes without an item makes the zip complete
        // with no result.
        Flowable.zip(
            vipInfoAPI,
            favoriteAPI,
            getGraphQlFavoriteListFlowable,
            vipDisplaySettingsFlow,
            cyteRo,
            coupon,
            memberRegisterPresent,
            LoginPresentZipper(MemberLoginResultHandler(this))
        ).subscribe(
            PresentResultConsumer,
            PresentErrorHandler(this)
        ).also {
            compositeDisposableHelper.compositeDisposable.add(it)
        }
    }

    /**
     * Lets result handlers close the login flow through the tracker delegate, if one is
     * registered.
     */
    fun notifyDismiss() {
        LoginTracker.getInstance().delegate?.onDismiss()
    }

    /**
     * The dialog is not cancelable and this method keeps no reference to it. The confirm button
     * only calls onConfirm and does not dismiss the dialog itself.
     */
    fun showPresentDialog(
        title: String?,
        message: String?,
        showIcon: Boolean,
        onConfirm: () -> Unit
    ) {
        val customView =
            LayoutInflater.from(context).inflate(R.layout.login_member_present_dialog, null)

        val icon = customView.findViewById<ImageView>(R.id.icon)
        icon.visibility = if (showIcon) View.VISIBLE else View.GONE

        val titleView = customView.findViewById<TextView>(R.id.present_title)
        // Title and message are set to GONE rather than left blank when null or empty, so the
        // layout gives up their space.
        if (!title.isNullOrEmpty()) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        val messageView = customView.findViewById<TextView>(R.id.present_message)
        if (!message.isNullOrEmpty()) {
            messageView.text = message
            messageView.visibility = View.VISIBLE
        } else {
            messageView.visibility = View.GONE
        }

        customView.findViewById<TextView>(R.id.present_comfirm_btn).run {
            ThemeManager.getInstance().applyButtonTheme(this)
            setOnClickListener { onConfirm() }
        }

        val builder = AlertDialog.Builder(context)
            .setView(customView)
            .setCancelable(false)
            .show()

        // The window is available only after show(), so sizing follows it. The transparent
        // background leaves only the custom view visible, 280 dp wide and as tall as its content.
        builder.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(DensityUtils.dpToPx(280f, context.resources.displayMetrics), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
