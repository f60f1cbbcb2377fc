/*
 * Shows and saves the member profile form for a shop's VIP member card, either as a plain edit
 * screen or as a registration step driven by the shared RegistrationSettingState flags. onCreate
 * builds the member store and display settings. onCreateView inflates the form, header and save
 * button and wires the layout and date-picker callbacks of BrivanorDataScrollView.
 * onActivityCreated then chooses titles and header rows from the flags. A save click validates the
 * form and sends one of three web API calls; success responses chain into a present-status request
 * and, on the edit paths, a fresh VIP info fetch that is cached before the activity finishes.
 * EventBus drop-down requests are handled between onStart and onStop, and onDestroy clears the
 * shared registration flags.
 */
package com.torlanix.brivanor

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat

import com.torlanix.base.helper.SecurityHelper
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipShopInfo
import com.torlanix.event.BrivanorSettingDatePicker
import com.torlanix.event.BrivanorSettingShowDialogEvent
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.membercard.VipMemberFormBase
import com.torlanix.brivanor.ui.BrivanorDataScrollView
import com.torlanix.retrofit.TorlaNixApiClient

import analytics.AnalyticsTracker
import api.ApiReturnCode as ErrorRetry
import serialization.JsonProvider
import arguments.ArgumentsHelper
import config.AppConfig
import contenttype.ContentTypeName
import app.bootstrap.AppContext
import app.bootstrap.ColorResources
import app.bootstrap.IdRes
import app.bootstrap.LayoutResources
import core.LoginMemberInfo
import app.bootstrap.StringRes
import de.greenrobot.event.EventBus
import m4.DensityUtils
import dialog.DialogStringRes
import helper.MigrationListHelper
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import prefs.GlobalPreferences as LegacyPreferences
import memberdata.MemberZoneStore
import migration.MigrationItem
import migration.PreferenceMigration
import migration.ValueType
import navigation.target.ContentFragmentNavigation
import preference.PreferenceFactory
import preference.PreferenceType
import app.brivanor.viewmodel.MemberRegistrationRules
import app.brivanor.viewmodel.BrivaNorDataSaver
import registration.RegistrationSettingState
import rx.RxHelper
import screenshot.ScreenshotAlertLayout
import screenshot.ScreenshotAlertView
import screenshot.ScreenshotObserver
import security.SecurityCallback
import settings.CityDataSource
import settings.CoverButtonClickListener
import settings.CoverTouchListener
import settings.LineBindingCancelClickListener
import settings.LineBindingEntryClickListener
import settings.ScreenshotCaptureListener
import settings.UpdateRegistrationSubscriber
import settings.UpdateSubscriber
import subscriber.VipMemberDataSubscriber
import display.DisplayUtils
import theme.ThemeManager
import unnamed.QuestionIconClickListener
import dialog.DialogHelper
import app.navigation2.AppInfo

/**
 * Handles clicks from the save button and the location binding button itself; its dialog click
 * method does nothing. Almost every field is nullable and is filled in lifecycle order: the store
 * and settings in onCreate, then the views in onCreateView. Because most methods dereference them
 * with !!, none of them may run before those two steps.
 */
open class BrivanorSettingFragment : RetrofitActionBarFragment(), View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Created in onCreate. It supplies the display settings that switch on info security and the
     * one-shot open-flow flag read in onActivityCreated.
     */
    var displaySettingsManager: BrivaNorDataSaver? = null
    /**
     * Restored from the saved state under "sendToCartCode" in onCreate and written back under the
     * same key in onSaveInstanceState; it is null on first creation.
     */
    var sendToCartBundle: Bundle? = null

    /**
     * Set only when info security is on, the data has loaded and the screen is not reached from
     * the shopping cart, so it can stay null for the whole life of the fragment.
     */
    var coverLayout: FrameLayout? = null
    /**
     * The scrolling form. It supplies the post data, the required-field and member-right checks,
     * the country list and the layout callbacks used throughout this class.
     */
    var dataScrollView: BrivanorDataScrollView? = null
    /**
     * Inflated on its own in onCreateView and handed to the scroll view as its header; the four
     * header text views below are looked up inside it.
     */
    var headerLayout: RelativeLayout? = null
    var locationBindingButton: TextView? = null
    var locationMemberHintText: TextView? = null
    var memberInfoText: TextView? = null
    /**
     * Built in onCreate. Its member card type decides the mode, the save checks and the birthday
     * dialog, and it receives the VIP data after a successful save.
     */
    var brivaNorStore: MemberZoneStore? = null
    /**
     * Made visible before each save request and hidden when a response arrives or when the form
     * layout completes.
     */
    var opencardLayout: FrameLayout? = null
    var registrationFlowText: TextView? = null
    /**
     * Starts unclickable. onSaveClickableChanged from the scroll view switches it on or off.
     */
    var saveButton: Button? = null

    /**
     * Read from the display settings in onCreate and false when they are missing. It gates the
     * screenshot observer, its start and stop calls, and the cover over the member data.
     */
    var infoSecurityEnabled = false
    /**
     * Created only when infoSecurityEnabled is true, so calls on it use ?. and do nothing
     * otherwise.
     */
    var infoSecurityHelper: ScreenshotObserver? = null
    var screenshotAlertHelper: ScreenshotAlertView? = null
    /**
     * Set to true in onActivityCreated once the open-flow confirmation is shown. After that, every
     * check of the form !openFlowHandled && isRegistrationFlow fails, so clicks, layout callbacks
     * and the success toast behave as outside the registration flow.
     */
    var openFlowHandled = false
    /**
     * Always created in onCreate with a callback to this fragment, and passed to the screenshot
     * observer when one is built.
     */
    var securityHelper: SecurityHelper? = null

    /**
     * Operator precedence matters here: each && pair is grouped before the ||. So this is true
     * when MemberModule is on and the card type is empty or equals Normal (ignoring case), or when
     * LocationMember is on and the card type is anything but LocationVip. brivaNorStore must
     * already be set, which onCreate does, or the !! throws.
     */
    fun isRegistrationMode() =
        AppConfig.AppSettingsInstance.isEnabled(ContentTypeName.MemberModule) && this.brivaNorStore!!.getMemberCardType().isEmpty() || AppConfig.AppSettingsInstance.isEnabled(ContentTypeName.MemberModule) && this.brivaNorStore!!.getMemberCardType().equals(MemberType.Normal.getName(), true) || AppConfig.AppSettingsInstance.isEnabled(ContentTypeName.LocationMember) && !this.brivaNorStore!!.getMemberCardType().equals(MemberType.LocationVip.getName(), true)

    /**
     * Saves the form outside the registration flow. When location membership is on and binding is
     * allowed, the data goes to registerVIPMember; otherwise it goes to insertOrUpdateVIPMember.
     * Both chains go through the same steps: check the return code, fetch the present status, show
     * a toast, fetch the VIP info, cache it, then finish the activity.
     */
    fun submitVipMemberData() {
        AnalyticsTracker.getInstance().sendEvent(this.getString(StringRes.ga_category_ui_action), this.getString(StringRes.ga_action_member), this.getString(StringRes.ga_label_member_data_save_btn))
        // The first flatMap hides this overlay again before looking at the return code, so it is
        // hidden on success and on a server error.
        this.opencardLayout!!.visibility = View.VISIBLE
        // This is the same test that onActivityCreated uses to show the location binding button,
        // so the register call is used exactly when that button is visible.
        if (!AppConfig.isLocationBindingDisabled && AppConfig.AppSettingsInstance.isEnabled(ContentTypeName.LocationMember)) {
            val vipMemberPostData = this.dataScrollView!!.getPostData()
            // The chain is added through addSubscription so the fragment holds the disposable.
            // Each call is wrapped by RxHelper.applySchedulers before its operators are attached.
            this.addSubscription(RxHelper.applySchedulers(TorlaNixApiClient.instance.webApiService.registerVIPMember(vipMemberPostData))
                    .flatMap { returnCode ->
                        this.opencardLayout!!.visibility = View.GONE
                        // Only the API0001 code counts as success. Any other code shows the
                        // server's message in an error dialog whose click goes to
                        // RegisterVipMemberErrorListener.
                        if (returnCode.ReturnCode == ErrorRetry.API0001.toString()) {
                            RxHelper.applySchedulers(TorlaNixApiClient.instance.webApiService.getOpenCardPresentStatus(AppConfig.AppSettingsInstance.getShopId(), AppInfo.getAppVersionName()))
                        } else {
                            val activity = this.activity!!
                            activity.getString(DialogStringRes.dialog_error_title)
                            val message = returnCode.Message
                            val errorListener = RegisterVipMemberErrorListener(this)
                            val supportFragmentManager = activity.supportFragmentManager
                            val fragment = ErrorDialogFragment()
                            fragment.clickListener = errorListener
                            // The title is left empty and the message is the server's Message
                            // field.
                            ArgumentsHelper.put("title", "", "message", message, fragment)
                            fragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
                            // An empty Flowable completes without emitting anything, so the next
                            // flatMap and onNext never run and the activity stays open after an
                            // error.
                            Flowable.empty<PresentStatus>()
                        }
                    }
                    .flatMap { presentStatus ->
                        showFillSuccessToast(this, presentStatus)
                        // The second argument tells getVipInfo whether location membership is on.
                        TorlaNixApiClient.getVipInfo(AppConfig.AppSettingsInstance.getShopId(), AppConfig.AppSettingsInstance.isEnabled(ContentTypeName.LocationMember))
                    }
                    .subscribeWith(object : VipMemberDataSubscriber<VipMemberDataRoot>() {
                        // A non-null root is cached in three places: the MemberZoneStore, a JSON
                        // copy in a private preferences file, and the member full name in the
                        // BrivaNor preferences. The activity is finished in every case, including
                        // a null root.
                        override fun onNext(vipMemberDataRoot: VipMemberDataRoot?) {
                            if (vipMemberDataRoot != null) {
                                brivaNorStore!!.saveVipMemberDataRoot(vipMemberDataRoot)
                                brivaNorStore!!.saveVipShopMemberCard(vipMemberDataRoot.datum.vipShopMemberCard)
                                brivaNorStore!!.saveCarrierCode(vipMemberDataRoot.datum.vipMemberInfo.carrierCode)
                                // The whole root is serialized with the shared Gson instance and
                                // written under a fixed key; apply() writes to disk in the
                                // background.
                                val json = JsonProvider.gson.toJson(vipMemberDataRoot)
                                val editor = AppContext.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE).edit()
                                editor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", json)
                                editor.apply()
                                val context = this@BrivanorSettingFragment.context
                                val preferences = PreferenceFactory.get(context, PreferenceType.BrivaNor, false)
                                // move the login member values from the old preferences once
                                if (!PreferenceMigration.isMigrated(preferences)) {
                                    val legacyPreferences = LegacyPreferences.getPreferences(context!!)
                                    // The migration list holds thirteen keys: twelve added here
                                    // plus the country profile id added through
                                    // MigrationListHelper. Gender migrates as a Long and all the
                                    // others as Strings.
                                    val list = ArrayList<MigrationItem>()
                                    val stringType = ValueType.String
                                    list.add(MigrationItem("com.login.member.typedef", stringType))
                                    list.add(MigrationItem("com.login.member.fullname", stringType))
                                    list.add(MigrationItem("com.login.member.gender", ValueType.Long))
                                    list.add(MigrationItem("com.login.member.barcode", stringType))
                                    list.add(MigrationItem("com.login.member.barcodetype", stringType))
                                    list.add(MigrationItem("com.login.member.einvoicecarrier", stringType))
                                    list.add(MigrationItem("com.login.member.first.name", stringType))
                                    list.add(MigrationItem("com.login.member.last.name", stringType))
                                    list.add(MigrationItem("com.login.member.email", stringType))
                                    list.add(MigrationItem("com.login.member.birthday", stringType))
                                    list.add(MigrationItem("com.login.member.cellphone", stringType))
                                    list.add(MigrationItem("com.login.member.country.code", stringType))
                                    MigrationListHelper.add("com.login.member.country.profile.id", stringType, list)
                                    PreferenceMigration.migrate(preferences, legacyPreferences, list)
                                }
                                // The full name is written after any migration, under the same key
                                // that the migration list includes.
                                val fullName = vipMemberDataRoot.datum.vipMemberInfo.fullName
                                val editor2 = preferences.edit()
                                // A null or empty name stores an empty string, which replaces any
                                // earlier name. Only a non-empty name is also passed to the
                                // analytics user tracker.
                                if (fullName != null && fullName.isNotEmpty()) {
                                    val userTracker = AnalyticsTracker.getInstance().userTracker
                                    userTracker?.setUserName(fullName)
                                    editor2.putString("com.login.member.fullname", fullName)
                                } else {
                                    editor2.putString("com.login.member.fullname", "")
                                }
                                editor2.apply()
                            }
                            // Reached for a null root as well, so a successful save always closes
                            // the screen.
                            this@BrivanorSettingFragment.activity!!.finish()
                        }
                    }))
        } else {
            // Same chain as the location branch, except that it calls insertOrUpdateVIPMember and
            // sends error dialog clicks to UpdateVipMemberErrorListener.
            val vipMemberPostData = this.dataScrollView!!.getPostData()
            this.addSubscription(RxHelper.applySchedulers(TorlaNixApiClient.instance.webApiService.insertOrUpdateVIPMember(vipMemberPostData))
                    .flatMap { returnCode ->
                        this.opencardLayout!!.visibility = View.GONE
                        // API0001 is again the only success code; any other code shows the server
                        // message and ends the chain.
                        if (returnCode.ReturnCode == ErrorRetry.API0001.toString()) {
                            RxHelper.applySchedulers(TorlaNixApiClient.instance.webApiService.getOpenCardPresentStatus(AppConfig.AppSettingsInstance.getShopId(), AppInfo.getAppVersionName()))
                        } else {
                            val activity = this.activity!!
                            activity.getString(DialogStringRes.dialog_error_title)
                            val message = returnCode.Message
                            val errorListener = UpdateVipMemberErrorListener(this)
                            val supportFragmentManager = activity.supportFragmentManager
                            val fragment = ErrorDialogFragment()
                            fragment.clickListener = errorListener
                            ArgumentsHelper.put("title", "", "message", message, fragment)
                            fragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
                            // Completes with no item, so nothing below runs and the screen stays
                            // open.
                            Flowable.empty<PresentStatus>()
                        }
                    }
                    .flatMap { presentStatus ->
                        showFillSuccessToast(this, presentStatus)
                        TorlaNixApiClient.getVipInfo(AppConfig.AppSettingsInstance.getShopId(), AppConfig.AppSettingsInstance.isEnabled(ContentTypeName.LocationMember))
                    }
                    .subscribeWith(object : VipMemberDataSubscriber<VipMemberDataRoot>() {
                        // Caches the returned data exactly as the location branch does, then
                        // finishes the activity even when the root is null.
                        override fun onNext(vipMemberDataRoot: VipMemberDataRoot?) {
                            if (vipMemberDataRoot != null) {
                                brivaNorStore!!.saveVipMemberDataRoot(vipMemberDataRoot)
                                brivaNorStore!!.saveVipShopMemberCard(vipMemberDataRoot.datum.vipShopMemberCard)
                                brivaNorStore!!.saveCarrierCode(vipMemberDataRoot.datum.vipMemberInfo.carrierCode)
                                val json = JsonProvider.gson.toJson(vipMemberDataRoot)
                                val editor = AppContext.context.getSharedPreferences("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata", Context.MODE_PRIVATE).edit()
                                editor.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", json)
                                editor.apply()
                                val context = this@BrivanorSettingFragment.context
                                val preferences = PreferenceFactory.get(context, PreferenceType.BrivaNor, false)
                                // move the login member values from the old preferences once
                                if (!PreferenceMigration.isMigrated(preferences)) {
                                    val legacyPreferences = LegacyPreferences.getPreferences(context!!)
                                    val list = ArrayList<MigrationItem>()
                                    val stringType = ValueType.String
                                    list.add(MigrationItem("com.login.member.typedef", stringType))
                                    list.add(MigrationItem("com.login.member.fullname", stringType))
                                    list.add(MigrationItem("com.login.member.gender", ValueType.Long))
                                    list.add(MigrationItem("com.login.member.barcode", stringType))
                                    list.add(MigrationItem("com.login.member.barcodetype", stringType))
                                    list.add(MigrationItem("com.login.member.einvoicecarrier", stringType))
                                    list.add(MigrationItem("com.login.member.first.name", stringType))
                                    list.add(MigrationItem("com.login.member.last.name", stringType))
                                    list.add(MigrationItem("com.login.member.email", stringType))
                                    list.add(MigrationItem("com.login.member.birthday", stringType))
                                    list.add(MigrationItem("com.login.member.cellphone", stringType))
                                    list.add(MigrationItem("com.login.member.country.code", stringType))
                                    MigrationListHelper.add("com.login.member.country.profile.id", stringType, list)
                                    PreferenceMigration.migrate(preferences, legacyPreferences, list)
                                }
                                val fullName = vipMemberDataRoot.datum.vipMemberInfo.fullName
                                val editor2 = preferences.edit()
                                // An empty or null name is stored as an empty string and is not
                                // sent to analytics.
                                if (fullName != null && fullName.isNotEmpty()) {
                                    val userTracker = AnalyticsTracker.getInstance().userTracker
                                    userTracker?.setUserName(fullName)
                                    editor2.putString("com.login.member.fullname", fullName)
                                } else {
                                    editor2.putString("com.login.member.fullname", "")
                                }
                                editor2.apply()
                            }
                            this@BrivanorSettingFragment.activity!!.finish()
                        }
                    }))
        }
    }

    /**
     * The two form flags are checked separately. An invalid field scrolls the form to the top, and
     * a missing field shows the error dialog. Both, either or neither can happen, and when neither
     * flag is set the call has no visible effect.
     */
    fun showMemberDataMissingError() {
        val scrollView = this.dataScrollView!!
        val memberForm = scrollView.memberForm
        if (memberForm != null && memberForm.hasInvalidField) {
            scrollView.smoothScrollTo(0, 0)
        }
        val currentForm = this.dataScrollView!!.memberForm
        if (currentForm != null && currentForm.hasMissingField) {
            val activity = this.activity!!
            activity.getString(DialogStringRes.dialog_error_title)
            val message = this.getString(StringRes.member_data_missing_error_msg)
            val supportFragmentManager = activity.supportFragmentManager
            val fragment = ErrorDialogFragment()
            fragment.clickListener = null
            ArgumentsHelper.put("title", "", "message", message, fragment)
            fragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
        }
    }

    /**
     * Shows an error dialog with an empty title and the member-right message and no click
     * listener. It is called when the member-right box is not checked.
     */
    fun showMemberRightError() {
        val activity = this.activity!!
        activity.getString(DialogStringRes.dialog_error_title)
        val message = this.activity!!.getString(StringRes.brivanor_please_check_memberright)
        val supportFragmentManager = activity.supportFragmentManager
        val fragment = ErrorDialogFragment()
        fragment.clickListener = null
        ArgumentsHelper.put("title", "", "message", message, fragment)
        fragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
    }

    /**
     * Runs after onCreateView, so every header view is already set. The first branch covers the
     * normal screen; the else branch covers a registration flow that has not yet been taken over
     * by the open flow.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The question icon listener is set only when hosted in BrivaNorSettingActivity.
        if (this.activity is BrivaNorSettingActivity) {
            (this.activity as BrivaNorSettingActivity).setOnQuestionIconClickListener(QuestionIconClickListener(activity as BrivaNorSettingActivity))
        }
        // On first creation openFlowHandled is still false here, so the branch follows
        // isRegistrationFlow alone; the open-flow check comes only after it.
        if (openFlowHandled || !RegistrationSettingState.isRegistrationFlow) {
            // The location binding row is shown, and its button clicks are routed to onClick, only
            // when location membership is on and binding is not disabled.
            if (AppConfig.AppSettingsInstance.isEnabled(ContentTypeName.LocationMember) && !AppConfig.isLocationBindingDisabled) {
                this.locationBindingButton!!.visibility = View.VISIBLE
                this.locationBindingButton!!.setOnClickListener(this)
                this.locationMemberHintText!!.visibility = View.VISIBLE
            } else {
                this.locationBindingButton!!.visibility = View.GONE
                this.locationMemberHintText!!.visibility = View.GONE
            }
            // Registration mode gets the fill-in title and the header with the member info text;
            // edit mode gets the card setting title and no header.
            if (this.isRegistrationMode()) {
                this.setActionBarTitle(StringRes.brivanor_fillmemberdata_title)
                this.headerLayout!!.visibility = View.VISIBLE
                this.memberInfoText!!.visibility = View.VISIBLE
            } else {
                this.setActionBarTitle(StringRes.membercard_card_setting)
                this.headerLayout!!.visibility = View.GONE
            }
        } else {
            // From the shopping cart only the title changes. Otherwise a custom title view
            // replaces it and the navigation icon is removed, when hosted in
            // BrivaNorSettingActivity.
            if (RegistrationSettingState.isFromShoppingCart) {
                this.setActionBarTitle(StringRes.brivanor_setting_registration_shopping_cart_toolbar_title)
            } else {
                val actionBarTitleView = LayoutInflater.from(this.context).inflate(LayoutResources.actionbar_logo_toggle, null)
                (this.activity as? AppCompatActivity)?.supportActionBar?.apply {
                    setDisplayShowTitleEnabled(false)
                    setDisplayShowCustomEnabled(true)
                    customView = actionBarTitleView
                }
                if (this.activity is BrivaNorSettingActivity) {
                    (this.activity as BrivaNorSettingActivity).toolbar?.navigationIcon = null
                }
            }
            // During the registration flow, only the flow text is visible in the header; the
            // member info and location binding rows are hidden.
            this.registrationFlowText!!.visibility = View.VISIBLE
            this.memberInfoText!!.visibility = View.GONE
            this.locationBindingButton!!.visibility = View.GONE
            this.locationMemberHintText!!.visibility = View.GONE
        }
        // Runs once per saved flag, because the flag is cleared right after the dialog is shown.
        // It is skipped when coming from the shopping cart. Setting openFlowHandled here changes
        // how later clicks and layout callbacks behave, but not the header choice already made
        // above.
        if (displaySettingsManager!!.isOpenFlowCheckMemberInfo() && !RegistrationSettingState.isFromShoppingCart) {
            this.openFlowHandled = true
            this.dataScrollView!!.setOpenFlow(true)
            DialogHelper.showDialog(this.context, this.context!!.getString(StringRes.member_setting_comfirm_open_flow_title), this.context!!.getString(StringRes.member_setting_comfirm_open_flow_subtitle), this.context!!.getString(StringRes.member_setting_comfirm_open_flow_btn), LineBindingCancelClickListener(this), null, null, false, null)
            displaySettingsManager!!.setOpenFlowCheckMemberInfo(false)
        }
    }

    /**
     * Sets the host window to resize when the keyboard opens, so the lower form fields and the
     * save button stay reachable.
     */
    override fun onAttach(context: Activity) {
        super.onAttach(context)
        context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Dispatches on the view id; a null view throws at v!!. A save click takes one of three paths:
     * registration flow, a Normal card, or any other card type.
     */
    override fun onClick(v: View?) {
        if (v!!.id == IdRes.settingcard_save) {
            val regCheckRes = RegistrationSettingState.registrationSettingMember
            // The registration path is used only while the open flow is unhandled, the
            // registration flow is active, and the registration setting rules accept the current
            // member setting.
            if (!openFlowHandled && RegistrationSettingState.isRegistrationFlow && MemberRegistrationRules.isRegistrationSettingEnabled(regCheckRes)) {
                if (dataScrollView!!.isRequiredDataFilled()) {
                    if (dataScrollView!!.isMemberRightChecked()) {
                        // Falls back to 0 when there is no registration setting member.
                        val memberCardId = RegistrationSettingState.registrationSettingMember?.vipShopMemberCardId ?: 0
                        // Both branches send the same update call. From the shopping cart,
                        // UpdateRegistrationSubscriber handles the reply directly; otherwise the
                        // reply first goes through BrivanorPresentStatusFunction and then
                        // UpdateSubscriber.
                        if (RegistrationSettingState.isFromShoppingCart) {
                            opencardLayout!!.visibility = View.VISIBLE
                            val vipMemberPostData = this.dataScrollView!!.getPostData()
                            val memberCode = LoginMemberInfo().getMemberCode()
                            val checkValue = dataScrollView!!.optInCheckValue
                            this.addSubscription(RxHelper.applySchedulers(TorlaNixApiClient.instance.webApiService.updateVIPMemberForRegistrationSetting(vipMemberPostData, memberCardId, memberCode, checkValue)).subscribeWith(UpdateRegistrationSubscriber(this)))
                        } else {
                            opencardLayout!!.visibility = View.VISIBLE
                            val vipMemberPostData = this.dataScrollView!!.getPostData()
                            val memberCode = LoginMemberInfo().getMemberCode()
                            val checkValue = dataScrollView!!.optInCheckValue
                            this.addSubscription(RxHelper.applySchedulers(TorlaNixApiClient.instance.webApiService.updateVIPMemberForRegistrationSetting(vipMemberPostData, memberCardId, memberCode, checkValue)).flatMap(BrivanorPresentStatusFunction(this)).subscribeWith(UpdateSubscriber(this)))
                        }
                    } else {
                        showMemberRightError()
                    }
                } else {
                    showMemberDataMissingError()
                }
            } else if (brivaNorStore!!.getMemberCardType().equals(MemberType.Normal.getName(), true)) {
                if (dataScrollView!!.isRequiredDataFilled()) {
                    if (dataScrollView!!.isMemberRightChecked()) {
                        submitVipMemberData()
                    } else {
                        showMemberRightError()
                    }
                } else {
                    showMemberDataMissingError()
                }
            } else {
                if (dataScrollView!!.isRequiredDataFilled()) {
                    submitVipMemberData()
                } else {
                    showMemberDataMissingError()
                }
            }
        } else if (v.id == IdRes.member_has_locationmember) {
            AnalyticsTracker.getInstance().sendEvent(this.getString(StringRes.ga_category_ui_action), this.getString(StringRes.ga_action_location_member), this.getString(StringRes.ga_label_location_member_binding))
            val activity = this.activity
            val memberId = LoginMemberInfo().getMemberId()
            val bundle = Bundle()
            bundle.putLong("com.memberzonesetting.memberid", memberId)
            val navigation = ContentFragmentNavigation.create(BrivanorStoreMemberBindingFragment::class.java)
            navigation.extras = bundle
            navigation.navigate(activity)
        }
    }

    /**
     * Builds the store, the settings manager and the screenshot observer before any view exists.
     * requireActivity and requireContext throw if the fragment is not attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setHasOptionsMenu(true)
        this.sendToCartBundle = savedInstanceState?.getBundle("sendToCartCode")
        brivaNorStore = MemberZoneStore(this.requireActivity())
        displaySettingsManager = BrivaNorDataSaver()
        val settings = displaySettingsManager!!.getVipMemberDisplaySettings()
        if (settings != null) {
            // A missing Data object or flag counts as false, so info security stays off unless the
            // settings turn it on.
            this.infoSecurityEnabled = settings.Data?.IsInfoSecurityEnable ?: false
        }
        this.securityHelper = SecurityHelper(SecurityCallback(this))
        if (this.infoSecurityEnabled) {
            // The observer reports captures through ScreenshotCaptureListener; it is started and
            // stopped in onStart and onStop.
            this.infoSecurityHelper = ScreenshotObserver(this.requireContext(), ScreenshotCaptureListener(this), this.securityHelper)
        }
    }

    /**
     * Inflates the form, wires the save button and the scroll view callbacks, sets up the form
     * data source, and builds the header. The button text and header text set here depend on the
     * registration flags.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutResources.membercard_settingcard, container, false)
        val alertLayout: FrameLayout = view.findViewById(IdRes.layout_screenshot_alert)
        screenshotAlertHelper = ScreenshotAlertLayout(alertLayout)
        this.saveButton = view.findViewById(IdRes.settingcard_save)
        ThemeManager.getInstance().applyButtonStyle(this.saveButton)
        this.saveButton!!.setOnClickListener(this)
        // Stays unclickable until the scroll view reports onSaveClickableChanged(true).
        this.saveButton!!.isClickable = false
        this.dataScrollView = view.findViewById(IdRes.brivanor_scrollview)
        this.opencardLayout = view.findViewById(IdRes.opencard_framelayout)
        // onLayoutCompleted decides the form extras once the rows are laid out. When it is called
        // from the country change handler, it gets false for the scroll status, so the data cover
        // is not shown again.
        this.dataScrollView!!.listener = object : BrivanorDataScrollView.OnLayoutListener {
            override fun onLayoutCompleted(member_index_linearlayout: LinearLayout?, scroll_view_scrollstatus: Boolean) {
                // prepareFormViews runs only outside the registration flow.
                if (!RegistrationSettingState.isRegistrationFlow) {
                    dataScrollView!!.prepareFormViews()
                }
                if (!openFlowHandled && RegistrationSettingState.isRegistrationFlow) {
                    // The opt-in checkbox is added only for the opt-in-only and
                    // opt-in-plus-required-profile settings. Its checked state comes from the
                    // rules, and it is stored on the form so that optInCheckValue can be read when
                    // saving.
                    if (MemberRegistrationRules.isOptInOnlyEnabled(RegistrationSettingState.registrationSettingMember) || MemberRegistrationRules.isOptInAndRequiredProfileEnabled(RegistrationSettingState.registrationSettingMember)) {
                        val isChecked = MemberRegistrationRules.isOptInDefaultChecked(RegistrationSettingState.registrationSettingMember)
                        val memberForm = this@BrivanorSettingFragment.dataScrollView!!.memberForm
                        if (memberForm != null) {
                            val checkboxView = LayoutInflater.from(memberForm.context).inflate(LayoutResources.member_right_checkbox_layout, null)
                            val optInCheckBox: AppCompatCheckBox = checkboxView.findViewById(IdRes.member_right_checkbox)
                            memberForm.optInCheckBox = optInCheckBox
                            CompoundButtonCompat.setButtonTintList(optInCheckBox, ColorStateList.valueOf(memberForm.context.resources.getColor(ColorResources.dark_sky_blue)))
                            optInCheckBox.text = memberForm.context.getString(StringRes.brivanor_setting_registration_opt_in_checkbox_text)
                            optInCheckBox.isChecked = isChecked
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            // The margins are 20 dp on top and 10 dp at the bottom, each converted
                            // to pixels by a different helper.
                            params.setMargins(0, DensityUtils.dpToPx(20.0f), 0, DisplayUtils.dpToPx(10.0f, AppContext.getResources().displayMetrics))
                            optInCheckBox.layoutParams = params
                            memberForm.container.addView(checkboxView)
                        }
                    }
                    // The member-right view is always added in the registration flow and otherwise
                    // only for Normal cards, the same cases in which onClick checks it.
                    this@BrivanorSettingFragment.dataScrollView!!.addMemberRightView()
                } else {
                    if (this@BrivanorSettingFragment.brivaNorStore!!.getMemberCardType().equals(MemberType.Normal.getName(), true)) {
                        this@BrivanorSettingFragment.dataScrollView!!.addMemberRightView()
                    }
                }
                if (scroll_view_scrollstatus) {
                    // cover the member data until the user chooses to display it
                    if (infoSecurityEnabled && dataScrollView!!.isDataLoaded && !RegistrationSettingState.isFromShoppingCart) {
                        coverLayout = view.findViewById(IdRes.layout_cover)
                        coverLayout!!.setOnTouchListener(CoverTouchListener(this@BrivanorSettingFragment))
                        coverLayout!!.visibility = View.VISIBLE
                        val coverContent: ViewGroup = view.findViewById(IdRes.protect_member_info_cover)
                        val showBtn: Button = coverContent.findViewById(IdRes.btn_display)
                        ThemeManager.getInstance().applyButtonStyle(showBtn)
                        showBtn.setOnClickListener(CoverButtonClickListener(this@BrivanorSettingFragment))
                    }
                }
                // Hides the overlay after every completed layout, including layouts started by a
                // country change.
                this@BrivanorSettingFragment.opencardLayout!!.visibility = View.GONE
            }

            override fun onLayoutStarted(mEditText: LinearLayout?) {
            }

            override fun onSaveClickableChanged(saveClickable: Boolean) {
                this@BrivanorSettingFragment.saveButton!!.isClickable = saveClickable
            }
        }
        // The data source decides how a date field opens its picker; the birthday field has extra
        // confirmation steps.
        val formbase = VipMemberFormBase.UsingVipMemberForm(this.requireActivity())
        formbase.formDataSource = object : CityDataSource {
            override fun onShowDatePicker(pickerView: BrivanorSettingDatePicker) {
                // A birthday field can take three routes. A non-empty, non-Normal card type first
                // shows a change confirmation. A registration setting that needs a birthday, with
                // the field still empty, first shows a warning. Every other case opens the picker
                // directly.
                if (pickerView.getIsBirthday()) {
                    val brivaNorBirthdayChangeDialog = this@BrivanorSettingFragment
                    if (brivaNorBirthdayChangeDialog.brivaNorStore!!.getMemberCardType().isNotEmpty() && !brivaNorBirthdayChangeDialog.brivaNorStore!!.getMemberCardType().equals(MemberType.Normal.getName(), true)) {
                        val context = brivaNorBirthdayChangeDialog.activity!!
                        context.getString(DialogStringRes.dialog_error_title)
                        val title = context.getString(StringRes.member_zone_birthday_change_title)
                        val message = context.getString(StringRes.member_zone_birthday_change_content)
                        // The picker opens only when the dialog reports a click to this listener.
                        val confirmListener = DialogInterface.OnClickListener { _, _ ->
                            showDatePicker(brivaNorBirthdayChangeDialog, pickerView.getYear(), pickerView.getMonth(), pickerView.getDay(), pickerView.getIsBirthday(), pickerView.getEditText())
                        }
                        val supportFragmentManager = context.supportFragmentManager
                        val fragment = ErrorDialogFragment()
                        fragment.clickListener = confirmListener
                        ArgumentsHelper.put("title", title, "message", message, fragment)
                        fragment.show(supportFragmentManager, "com.torlanix.dialog.errorDialog")
                    } else {
                        val regCheckRes = RegistrationSettingState.registrationSettingMember
                        val isValidMemberBirthdayForm = MemberRegistrationRules.isRegistrationSettingEnabled(regCheckRes)
                        // This is true only when the registration setting is enabled, its entity
                        // exists, and some non-null required column is in use and named BIRTHDAY.
                        // A null column list gives null, and null == true is false.
                        val isNeedToProvideMemberBirthday = isValidMemberBirthdayForm && regCheckRes!!.getRegistrationSettingEntity() != null && regCheckRes.getRegistrationSettingEntity().requiredProfile?.columnList?.mapNotNull { it }
                                ?.any { profile -> profile.isUsing && VipMemberItemCommon.TYPE.BIRTHDAY.toString() == profile.columnName } == true
                        // The warning is shown only while the field is empty; a filled birthday
                        // opens the picker directly.
                        if (isNeedToProvideMemberBirthday && pickerView.getEditText().text != null && pickerView.getEditText().text.isEmpty()) {
                            AlertDialog.Builder(this@BrivanorSettingFragment.activity!!)
                                    .setMessage(StringRes.brivanor_setting_registration_birthday_warning_text)
                                    .setPositiveButton(StringRes.ok) { _, _ -> showDatePicker(this@BrivanorSettingFragment, pickerView.getYear(), pickerView.getMonth(), pickerView.getDay(), pickerView.getIsBirthday(), pickerView.getEditText()) }
                                    .show()
                        } else {
                            showDatePicker(this@BrivanorSettingFragment, pickerView.getYear(), pickerView.getMonth(), pickerView.getDay(), pickerView.getIsBirthday(), pickerView.getEditText())
                        }
                    }
                } else {
                    // Date fields other than the birthday always open the picker directly.
                    showDatePicker(this@BrivanorSettingFragment, pickerView.getYear(), pickerView.getMonth(), pickerView.getDay(), pickerView.getIsBirthday(), pickerView.getEditText())
                }
            }
        }
        // The new CompositeDisposable is registered through addDisposable so the fragment owns it.
        this.dataScrollView!!.setUp(formbase, 2, CompositeDisposable().also { this.addDisposable(it) })
        // The header is inflated with no parent, so it is attached later through setHeaderView.
        this.headerLayout = LayoutInflater.from(this.context).inflate(LayoutResources.membercard_settingcard_header, null) as RelativeLayout
        this.registrationFlowText = this.headerLayout!!.findViewById(IdRes.registration_flow_text)
        this.memberInfoText = this.headerLayout!!.findViewById(IdRes.member_writen_info_alone)
        this.locationBindingButton = this.headerLayout!!.findViewById(IdRes.member_has_locationmember)
        this.locationMemberHintText = this.headerLayout!!.findViewById(IdRes.member_has_locationmember_below_text)
        // Only the button and header texts change here. In the registration flow, the visibility
        // of the header rows is set later in onActivityCreated.
        if (!openFlowHandled && RegistrationSettingState.isRegistrationFlow) {
            if (RegistrationSettingState.isFromShoppingCart) {
                this.saveButton!!.setText(StringRes.brivanor_setting_registration_shopping_cart_confirm_btn)
                this.registrationFlowText!!.setText(StringRes.brivanor_setting_registration_shopping_cart_header_title)
            } else {
                this.saveButton!!.setText(StringRes.brivanor_setting_registration_confirm_btn)
            }
        }
        this.dataScrollView!!.setHeaderView(this.headerLayout)
        return view
    }

    /**
     * Resets the two shared flags so that the next screen opened after this one starts outside the
     * registration flow.
     */
    override fun onDestroy() {
        super.onDestroy()
        RegistrationSettingState.isRegistrationFlow = false
        RegistrationSettingState.isFromShoppingCart = false
    }

    /**
     * EventBus calls this on the main thread for each BrivanorSettingShowDialogEvent posted while
     * the fragment is registered, between onStart and onStop. The picked value is routed by column
     * name: a country triggers a full rebuild of the form, while a city or district is passed to
     * the scroll view.
     */
    fun onEventMainThread(event: BrivanorSettingShowDialogEvent) {
        // The source view is made non-focusable, so it is not focused while the drop-down dialog
        // handles the choice.
        event.getView().isFocusable = false
        val dropDownDialogHelper = VipKeyInDropDownDialog()
        dropDownDialogHelper.showDropDownDialog(this.activity, event, object : VipKeyInDropDownDialog.OnDropDownValueSelectedListener {
            override fun onValueSelected(item: VipMemberItemCommon) {
                when (item.columnName) {
                    // A country change clears the city, then the district, refreshes the form,
                    // looks up the chosen country, updates the scroll view, and rebuilds the rows
                    // for that country's alias code.
                    VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() -> {
                        val scrollView = this@BrivanorSettingFragment.dataScrollView!!
                        val countryName = item.value
                        val memberForm = scrollView.memberForm
                        var selectedCountry: CountryCityEntity? = null
                        if (memberForm != null) {
                            // a new country clears the chosen city and district
                            for (column in memberForm.commonItems) {
                                val cityType = VipMemberItemCommon.TYPE.ADDRESS_CITY
                                if (cityType.toString() != column.columnName && VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() != column.columnName) {
                                    continue
                                }
                                if (memberForm.isFieldEnabled(column)) {
                                    val inputView = memberForm.inputViews[cityType.toString()]
                                    if (inputView != null) {
                                        inputView.setText(null)
                                    } else {
                                        memberForm.inputViews[VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString()]!!.setText(null)
                                    }
                                }
                                column.value = null
                                break
                            }
                            // Only the first district column is cleared, both its value and its
                            // display text.
                            for (column in memberForm.commonItems) {
                                val districtType = VipMemberItemCommon.TYPE.ADDRESS_DISTRICT
                                if (districtType.toString() != column.columnName) {
                                    continue
                                }
                                if (memberForm.isFieldEnabled(column)) {
                                    memberForm.inputViews[districtType.toString()]!!.setText(null)
                                }
                                column.value = null
                                column.display = null
                                break
                            }
                            memberForm.refresh()
                        }
                        val countryList = scrollView.countryList
                        if (countryList != null) {
                            // The match is the first country whose display name equals the pick,
                            // ignoring case. With no match, null is passed to updateCountry and
                            // the rebuild below is skipped.
                            selectedCountry = countryList.firstOrNull { it.displayName.equals(countryName, true) }
                        }
                        scrollView.updateCountry(selectedCountry, scrollView.memberItems)
                        if (selectedCountry != null) {
                            // The rebuild needs both an alias code and the member item list;
                            // without either, only the clearing above takes effect.
                            val aliasCode = selectedCountry.aliasCode
                            if (aliasCode != null) {
                                val memberItems = scrollView.memberItems
                                if (memberItems != null) {
                                    scrollView.memberForm?.setAliasCode(aliasCode)
                                    scrollView.memberForm?.commonItems = memberItems
                                    val contentLayout = scrollView.contentLayout
                                    if (contentLayout != null) {
                                        val childCount = contentLayout.childCount
                                        // Keeps the child at index 0 and removes the rest. For
                                        // example, five children remove four views, from index 1
                                        // through 4.
                                        if (childCount > 0) {
                                            scrollView.contentLayout?.removeViews(1, childCount - 1)
                                        }
                                    }
                                    if (!scrollView.memberItems.isNullOrEmpty()) {
                                        // Repeats the scroll view's layout sequence by hand. It
                                        // starts the layout, binds the items with the city list
                                        // for this alias code, enables save, and completes the
                                        // layout with the cover flag off.
                                        val layoutListener = scrollView.listener
                                        if (layoutListener != null) {
                                            layoutListener.onLayoutStarted(scrollView.contentLayout)
                                            scrollView.memberForm?.bindFormData(scrollView.memberItems!!, scrollView.findCityList(scrollView.countryList, aliasCode), scrollView.countryList)
                                            layoutListener.onSaveClickableChanged(true)
                                            layoutListener.onLayoutCompleted(scrollView.contentLayout, false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A city or district choice only updates the scroll view; the other fields
                    // stay as they are.
                    VipMemberItemCommon.TYPE.ADDRESS_CITY.toString(), VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() -> this@BrivanorSettingFragment.dataScrollView!!.onCitySelected(item.value)
                    VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() -> this@BrivanorSettingFragment.dataScrollView!!.onDistrictSelected(item.value)
                }
            }
        }, this)
    }

    /**
     * Saves the bundle, which may be null, under the same key that onCreate reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle("sendToCartCode", this.sendToCartBundle)
        super.onSaveInstanceState(outState)
    }

    /**
     * Registers for EventBus, starts screenshot watching when enabled, fetches the shop info that
     * can rename the location binding button, and sends the screen name that matches the mode.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        if (this.infoSecurityEnabled) {
            this.infoSecurityHelper?.start()
        }
        val opencardDisplayRoot = RxHelper.applySchedulers(TorlaNixApiClient.instance.webApiService.getVipShopInfo(AppConfig.AppSettingsInstance.getShopId()))
        this.addSubscription(opencardDisplayRoot.subscribeWith(object : VipMemberDataSubscriber<VipShopInfo>() {
            override fun onNext(displayData: VipShopInfo) {
                opencardLayout!!.visibility = View.GONE
                // The button text changes only on API0001 with a non-null datum and name;
                // otherwise the layout's text stays. The overlay is hidden in both cases.
                if (displayData.returnCode == ErrorRetry.API0001.toString() && displayData.datum != null
                        && displayData.datum!!.locationBindingButtonName != null) {
                    locationBindingButton!!.text = displayData.datum!!.locationBindingButtonName
                }
            }
        }))
        if (this.isRegistrationMode()) {
            this.sendGaScreenName(this.getString(StringRes.ga_screen_name_member_zone_page))
        } else {
            this.sendGaScreenName(this.getString(StringRes.ga_screen_name_edit_member_zone))
        }
    }

    /**
     * Undoes onStart in reverse order: the observer stops first, then EventBus unregisters.
     */
    override fun onStop() {
        super.onStop()
        if (this.infoSecurityEnabled) {
            this.infoSecurityHelper?.stop()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * The dialog click listener has an empty body, so any dialog that uses this fragment as its
     * listener gets no action on click.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}

    companion object {
        const val INITIAL_FLAG = 0

        @JvmStatic
        fun showLoginSuccessToast(brivanorSettingFragment: BrivanorSettingFragment) {
            Toast.makeText(brivanorSettingFragment.context!!.applicationContext, brivanorSettingFragment.getString(StringRes.registration_flow_login_success),
                    Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun showFillSuccessToast(brivanorSettingFragment: BrivanorSettingFragment, presentStatus: PresentStatus) {
            if (!brivanorSettingFragment.isRegistrationMode() && !brivanorSettingFragment.openFlowHandled) {
                Toast.makeText(brivanorSettingFragment.activity, brivanorSettingFragment.getString(StringRes.brivanor_fill_success), Toast.LENGTH_SHORT).show()
            } else {
                if (presentStatus.Data.EnablePresentBtn) {
                    Toast.makeText(brivanorSettingFragment.activity, brivanorSettingFragment.getString(StringRes.brivanor_filled_success_and_get_opencard), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(brivanorSettingFragment.activity, brivanorSettingFragment.getString(StringRes.brivanor_fill_success), Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        fun showDatePicker(brivanorSettingFragment: BrivanorSettingFragment, year: Int, month: Int, day: Int, isBirthday: Boolean, editText: EditText) {
            if (AppConfig.AppSettingsInstance.useMonthYearPicker()) {
                val dialog = MonthYearPickerDialog.newInstance(year, month)
                dialog.onDateSetListener = LineBindingEntryClickListener(editText)
                dialog.show(brivanorSettingFragment.requireActivity().supportFragmentManager, "datePicker")
            } else {
                val newFragment = DatePickerFragment()
                val datePickerFragmentBundle = Bundle()
                // The date keys are set only when all three parts are non-zero. For example, year
                // 1990, month 0, day 15 adds none of them, so the picker gets no start date.
                if (year != 0 && month != 0 && day != 0) {
                    datePickerFragmentBundle.putInt("datepickerfragment.bundle.year", year)
                    datePickerFragmentBundle.putInt("datepickerfragment.bundle.month", month)
                    datePickerFragmentBundle.putInt("datepickerfragment.bundle.day", day)
                }
                // The max-date flag is true exactly for birthday fields.
                datePickerFragmentBundle.putBoolean("datepickerfragment.bundle.has.max", isBirthday)
                newFragment.arguments = datePickerFragmentBundle
                newFragment.dateEditText = editText
                newFragment.show(brivanorSettingFragment.fragmentManager!!, "datePicker")
            }
        }
    }
}
