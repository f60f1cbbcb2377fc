/*
 * Turns observed values into dialogs and fragments on the main activity. Each observer is built
 * with an event type, and on every change it casts the value to that type's event class and runs
 * the matching branch. Several branches write preferences or activity fields before they show
 * anything, so that state changes even if the later UI step never completes. The notification and
 * screenshot branches check a flag on the activity, so each shows its dialog only while that flag
 * is still unset.
 */
package app.bootstrap

import activityref.ActivityReference
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import preferences.PopupAdPreferences as PopupAdPrefs
import announce.AnnouncementHandler
import app.resources.ErrorStringRes
import app.resources.ResourceColors
import app.resources.ResourceLayouts
import com.torlanix.MainActivity
import com.torlanix.base.helper.ContextHelper
import com.torlanix.base.postnotification.PostNotificationDialog
import com.torlanix.base.postnotification.PostNotificationMode
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog
import com.torlanix.data.model.cytero.CyteRoShopCyteRo
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList
import com.torlanix.popupad.PopupAd
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.views.ShopHomeDialogFragment
import config.AppConfig as ShopSettings
import cytero.DialogCallback
import cytero.CyteroDialogController.DialogType
import cytero.CyteroTextHelper
import serialization.JsonProvider
import logout.ForceLogoutConfirmListener
import theme.ThemeManager
import java.util.ArrayList

/**
 * The eventType fixed at construction decides which branch of onChanged runs for every value this
 * instance receives.
 */
class MainActivityEventObserver : Observer<Any> {
    val eventType: Int
    val activity: MainActivity

    constructor(activity: MainActivity, eventType: Int) {
        this.eventType = eventType
        this.activity = activity
    }

    /**
     * The value is cast without a type check, so an observer whose eventType doesn't match the
     * posted class throws ClassCastException. Any eventType outside 0 to 6 falls to the screenshot
     * branch.
     */
    override fun onChanged(o: Any) {
        when (this.eventType) {
            0 -> {
                val event = o as StabilityMarker
                val helper = activity.appLinkHelper
                // The dialog is built on the helper's context rather than the activity, and it is
                // not cancelable, so only its OK button closes it.
                val builder = AlertDialog.Builder(helper.context)
                builder.setPositiveButton(AppStrings.ok, ShopClosedClickListener(helper))
                builder.setMessage(AppStrings.shop_closed)
                builder.setTitle(AppStrings.notice).setCancelable(false).show()
            }
            1 -> {
                val event = o as ShowAnnouncement

                val message = event.message
                val code = event.code
                val builder = AlertDialog.Builder(activity).setMessage(message)
                val handler = AnnouncementHandler(activity, ContextHelper(ActivityReference(activity)))
                // Only codes 101, 103, 105 and 201 lead to a dialog. Any other code leaves the
                // builder unused and shows nothing.
                when (code) {
                    // Codes 101 and 103 first query app info for the configured shop id and pass
                    // the builder and handler to their subscriber. The subscription is added to
                    // the activity's disposables rather than shown directly here.
                    101 -> activity.addDisposable(
                        activity.appRepository.queryAppInfo(ShopSettings.instance.getShopId())
                            .subscribeWith(DialogResultSubscriber(activity, builder, handler))
                    )
                    103 -> activity.addDisposable(
                        activity.appRepository.queryAppInfo(ShopSettings.instance.getShopId())
                            .subscribeWith(AlternateDialogResultSubscriber(activity, builder, handler))
                    )
                    // Code 105 stays cancelable, so it needs both an OK listener and a separate
                    // cancel listener for the back press.
                    105 -> builder.setPositiveButton(AppStrings.ok, CloseAppClickListener(activity))
                        .setOnCancelListener(CloseAppCancelListener(activity))
                        .setTitle(AppStrings.announcement_closeapp).show()
                    201 -> builder.setPositiveButton(AppStrings.ok, AnnouncementOkListener(activity))
                        .setTitle(AppStrings.announcement_announce).show()
                }
            }
            2 -> {
                val event = o as ForceLogoutEvent

                var message: String = event.message;
                var forceLogoutDialog = activity.forceLogoutDialog
                // The dialog is built on the stored force-logout dialog's context and is not
                // cancelable, so the confirm button is the only way to close it.
                AlertDialog.Builder(forceLogoutDialog.context).setMessage(message)
                    .setPositiveButton(AppStrings.force_logout_confirm, ForceLogoutConfirmListener(forceLogoutDialog))
                    .setCancelable(false).show()
            }
            3 -> {
                val event = o as BlurEvent
                val loginListener = com.facebook.login.DialogButtonListener(activity)
                val cancelListener = BlurCancelListener.instance
                val dismissListener = BlurDismissListener(activity)
                val inflater = LayoutInflater.from(activity)
                val layout = ResourceLayouts.blur_notify_dialog_layout
                inflater.inflate(layout, null)
                // Back press can't close this dialog. The dismiss listener runs whichever way it
                // closes, including after either button.
                val dialog = androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setView(LayoutInflater.from(activity).inflate(layout, null))
                    .setPositiveButton(activity.getText(ErrorStringRes.blur_notify_dialog_login_button), loginListener)
                    .setNegativeButton(activity.getText(ErrorStringRes.blur_notify_dialog_cancel_button), cancelListener)
                    .setCancelable(false).setOnDismissListener(dismissListener).show()
                // Buttons exist only after show() has run, so both are recolored afterwards with
                // the theme-resolved default UI color.
                val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                val themeManager = ThemeManager.getInstance()
                val resources = activity.resources
                val defaultColor = ResourceColors.ui_default
                button.setTextColor(themeManager.resolveColor(resources.getColor(defaultColor)))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ThemeManager.getInstance().resolveColor(activity.resources.getColor(defaultColor)))
            }
            4 -> {
                val coupon = o as ShowCouponPopup

                val controller = activity.startupChecker
                val type = coupon.type
                val number = coupon.number
                val data = coupon.data
                val currentTimeMillis = System.currentTimeMillis()
                // The trigger time is committed before the type is checked, so it is stored even
                // for types that show no popup.
                val editor = controller.cyteroPrefs.prefs.edit()
                editor.putLong("com.ecouponshare.last.trigger", currentTimeMillis)
                editor.commit()
                // couponId stays -1 and bigTitle stays empty unless a branch below finds a coupon.
                // Both are passed on unchanged.
                var couponId = -1L
                var bigTitle = ""
                val title: String
                val subTitle: String
                val positiveText: String
                // Only these three dialog types reach the fragment. Any other type returns with
                // only the trigger time stored.
                when (type) {
                    DialogType.FirstDownLoadCyteRo -> {
                        // The shown flag is committed synchronously before any text is built, so
                        // it stays set even if the rest of this branch fails.
                        val flagEditor = controller.cyteroPrefs.prefs.edit()
                        flagEditor.putBoolean("com.cytero.is.firstdownload.dialog.showed", true)
                        flagEditor.commit()
                        val detail = controller.findFirstDownloadDetail()
                        if (detail != null) {
                            couponId = detail.Id
                        }
                        // With more than one coupon, the big title states the count; for example,
                        // number 3 formats the string with "3". With one or zero, it uses the
                        // found detail's title, or stays empty when no detail was found.
                        if (number > 1) {
                            bigTitle = controller.activity.getString(
                                AppStrings.shop_home_cytero_first_download_dialog_big_title_ecoupons,
                                number.toString()
                            )
                        } else if (detail != null) {
                            bigTitle = CyteroTextHelper.getBigTitle(controller.activity, detail)
                        }
                        title = controller.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_title_v3_coupon)
                        subTitle = controller.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_sub_title_v2)
                        positiveText = controller.activity.resources.getString(AppStrings.shop_home_dialog_right_btn)
                    }
                    DialogType.FirstDownLoadCoupon -> {
                        val flagEditor = controller.cyteroPrefs.prefs.edit()
                        flagEditor.putBoolean("com.coupon.is.firstdownload.dialog.showed", true)
                        flagEditor.commit()
                        bigTitle = controller.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_big_title_coupon)
                        title = controller.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_title_v3_coupon)
                        subTitle = controller.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_sub_title_v2)
                        positiveText = controller.activity.resources.getString(AppStrings.shop_home_dialog_right_btn)
                        // data must be non-null for this type. A null throws NullPointerException
                        // after the shown flag has already been saved.
                        couponId = data!!.couponId.toLong()
                    }
                    DialogType.CyteRoDrawOut -> {
                        val drawOutCoupon = controller.selectedDetail
                        if (drawOutCoupon != null) {
                            // The drawn coupon is appended to the first shop entry of the cached
                            // list. With no cache, a list holding one empty shop entry is created
                            // so that index 0 exists.
                            var list = controller.cyteroPrefs.getCachedCyteRoList()
                            if (list == null) {
                                list = CyteRoShopCyteRoList()
                                list.ShopCyteRoList = ArrayList<CyteRoShopCyteRo>()
                                list.ShopCyteRoList.add(CyteRoShopCyteRo())
                                list.ShopCyteRoList[0].CyteRoList = ArrayList()
                            }
                            list.ShopCyteRoList[0].CyteRoList.add(drawOutCoupon)
                            val listEditor = controller.cyteroPrefs.prefs.edit()
                            // The whole list is written back as JSON under the promotion key,
                            // replacing the earlier value.
                            listEditor.putString("com.ecouponshare.promotion", JsonProvider.gson.toJson(list))
                            listEditor.commit()
                            bigTitle = CyteroTextHelper.getBigTitle(controller.activity, drawOutCoupon)
                            title = controller.activity.getString(AppStrings.shop_home_cytero_draw_out_dialog_title)
                            subTitle = controller.activity.getString(AppStrings.shop_home_cytero_draw_out_dialog_sub_title)
                            positiveText = controller.activity.resources.getString(AppStrings.shop_home_dialog_right_btn_draw_out)
                            couponId = drawOutCoupon.Id
                        } else {
                            title = ""
                            subTitle = ""
                            positiveText = ""
                        }
                    }
                    else -> return
                }
                val fragment = ShopHomeDialogFragment()
                val bundle = Bundle()
                bundle.putString("ShopHomeDialogFragment.BigTittle", bigTitle)
                bundle.putCharSequence("ShopHomeDialogFragment.Tittle", title)
                bundle.putString("ShopHomeDialogFragment.SubTittle", subTitle)
                bundle.putString("ShopHomeDialogFragment.PositiveText", positiveText)
                fragment.setArguments(bundle)
                // The callback receives the controller, the coupon id settled above and the dialog
                // type.
                fragment.listener = DialogCallback(controller, couponId, type)
                fragment.show(controller.activity.getSupportFragmentManager(), "ShopHomeDialog")
            }
            5 -> {
                val update = o as EmptyViewScopeUpdate
                val popupAdPrefs: PopupAdPrefs = PopupAdPrefs.getInstance(activity)

                // Always record the update timestamp.
                popupAdPrefs.updateTimestamp = update.wrapper.updateTimestamp

                // The last show time is saved and the remaining count lowered by one before the ad
                // is shown, so both change even if showing fails.
                val lastShowTime: Long = System.currentTimeMillis()
                popupAdPrefs.getSharedPreferences()
                    .edit()
                    .putLong("com.torlanix.shareprefs.popup.ad.last.show.time", lastShowTime)
                    .commit()
                popupAdPrefs.remainingDisplayCount = popupAdPrefs.remainingDisplayCount - 1

                val wrapper: PopupAdWrapper = update.wrapper
                val args: Bundle = Bundle()
                args.putParcelable("arg_popup_ad_data", wrapper)
                val dialog = PopupAd()
                dialog.setArguments(args)
                // The activity keeps a reference to the newest popup ad dialog, replacing any
                // earlier one.
                activity.popupAd = dialog
                dialog.show(activity.getSupportFragmentManager(),
                    ""
                )
            }
            6 -> {
                val event = o as PostNotificationEvent

                // The activity flag lets this block run only while it is false. The flag is set,
                // and the request preference is saved asynchronously through apply, before the
                // version check.
                if (!activity.notificationPermissionRequested) {
                    activity.notificationPermissionRequested = true

                    val preferences = activity.preferences
                    val editor = preferences.edit()
                    editor.putBoolean("com.torlanix.reuqest.post.notification.permission",
                        true)
                    editor.apply()

                    // The dialog is shown only on API 33 (TIRAMISU) or later. On older versions
                    // nothing appears, but the flag and preference are still set.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val dialog: PostNotificationDialog = PostNotificationDialog()
                        dialog.setCancelable(false)
                        dialog.setMode(PostNotificationMode.REQUEST)
                        dialog.setListener(PostNotificationListener(activity))
                        dialog.show(activity.getSupportFragmentManager(),
                            "postNotificationDialog")
                    }
                }
            }
            else -> {
                // Every eventType other than 0 to 6 lands here and expects a ScreenshotEvent.
                val event = o as ScreenshotEvent

                // The pendingRestore flag guards this dialog in the same way as the notification
                // branch, but with no version check.
                if (!activity.pendingRestore) {
                    activity.pendingRestore = true

                    val preferences = activity.preferences
                    val editor = preferences.edit()
                    editor.putBoolean("com.torlanix.reuqest.screenshot.detect.permission",
                        true)
                    editor.apply()

                    val dialog: ScreenshotRequestDialog = ScreenshotRequestDialog()
                    dialog.setCancelable(false)
                    dialog.setListener(
                        MainActivityWrapper(
                            activity
                        )
                    )
                    dialog.show(activity.getSupportFragmentManager(),
                        "screenshotRequestDialog")
                }
            }
        }
    }

}
