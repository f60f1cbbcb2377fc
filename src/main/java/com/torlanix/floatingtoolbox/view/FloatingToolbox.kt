/*
 * Turns this layout into a floating toolbox button that takes one of two forms, a pin showing an
 * item icon or a plain box, plus a bottom-anchored dialog with up to six item rows. A presenter is
 * created on attach and cleared on detach, and it drives the view through the ToolboxView
 * callbacks. Tapping the pin or the box goes to presenter.onBoxClick. showItems fills the rows,
 * hides both buttons and opens the dialog, and on dismissal the presenter learns which button was
 * visible. Tapping an item decodes its link, routes it to a deep link handler, the browser or the
 * in-app web view, and then logs an analytics event.
 */
package com.torlanix.floatingtoolbox.view

import analytics.AnalyticsTracker
import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.transition.AutoTransition
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import app.listeners.BrowserLauncher
import config.AppConfig
import config.DependencyProvider
import config.NyConfig
import deeplink.DeepLinkRegistry
import inject.EventInjector
import app.navigation2.DeepLinkUtils
import app.navigation2.Navigator
import res.R
import toolbox.ToolboxInteractor
import toolbox.ToolboxPresenter
import toolbox.ToolboxPresenterImpl
import toolbox.ToolboxView
import app.toolbox.CachedToolboxSource
import app.toolbox.ToolboxRemoteSource
import toolboxmodel.ToolboxItem
import toolboxmodel.ToolboxType
import image.ImageLoader
import app.util.LayoutInflaterProvider
import app.ui.tradesorder.ViewHost
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class FloatingToolbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), ToolboxView {
    /**
     * Assigned only in onAttachedToWindow, and every click and dismiss listener reads it, so those
     * listeners must not fire before the first attach; each attach replaces it with a new
     * instance.
     */
    lateinit var presenter: ToolboxPresenter

    private val pinView: ImageView
    private val boxView: ImageView

    /**
     * Fixed dialog rows as group, icon and name view ids; position i shows items[i] in showItems,
     * so six entries cap how many items can appear.
     */
    private val dialogIds = listOf(
        Triple(
            first = R.id.floating_toolbox_dialog_group_1,
            second = R.id.floating_toolbox_dialog_icon_1,
            third = R.id.floating_toolbox_dialog_name_1
        ),
        Triple(
            first = R.id.floating_toolbox_dialog_group_2,
            second = R.id.floating_toolbox_dialog_icon_2,
            third = R.id.floating_toolbox_dialog_name_2
        ),
        Triple(
            first = R.id.floating_toolbox_dialog_group_3,
            second = R.id.floating_toolbox_dialog_icon_3,
            third = R.id.floating_toolbox_dialog_name_3
        ),
        Triple(
            first = R.id.floating_toolbox_dialog_group_4,
            second = R.id.floating_toolbox_dialog_icon_4,
            third = R.id.floating_toolbox_dialog_name_4
        ),
        Triple(
            first = R.id.floating_toolbox_dialog_group_5,
            second = R.id.floating_toolbox_dialog_icon_5,
            third = R.id.floating_toolbox_dialog_name_5
        ),
        Triple(
            first = R.id.floating_toolbox_dialog_group_6,
            second = R.id.floating_toolbox_dialog_icon_6,
            third = R.id.floating_toolbox_dialog_name_6
        ),
    )

    /**
     * Built in init from dialogIds in the same order; setHiddenLongClickListener uses only the
     * icon (second) of each row.
     */
    private lateinit var dialogItems: List<Triple<Group, ImageView, TextView>>

    /**
     * Created once in init and reused, so every showItems call refills and re-shows the same
     * dialog.
     */
    private lateinit var toolboxDialog: AlertDialog

    init {
        // Attaching to this makes the inflated children direct descendants, which the findViewById
        // calls below depend on.
        LayoutInflaterProvider.from(getContext()).inflate(R.layout.layout_floating_toolbox, this, true)

        ConstraintSet().clone(this)
        AutoTransition().setDuration(100L)

        // Starts hidden; only showPin makes it visible.
        pinView = findViewById<ImageView>(R.id.floating_toolbox_pin).apply {
            this.setOnClickListener {
                presenter.onBoxClick()
            }
            this.visibility = View.GONE
        }

        boxView = findViewById<ImageView>(R.id.floating_toolbox_box).apply {
            this.setOnClickListener {
                presenter.onBoxClick()
            }
            this.visibility = View.GONE
        }

        // Inflated with no parent because the AlertDialog hosts it as its content view.
        val dialogView = LayoutInflaterProvider.from(context)
            .inflate(R.layout.layout_floating_toolbox_dialog, null)

        this.dialogItems = dialogIds.map {
            Triple(
                first = dialogView.findViewById<Group>(it.first),
                second = dialogView.findViewById<ImageView>(it.second),
                third = dialogView.findViewById<TextView>(it.third),
            )
        }

        this.toolboxDialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .create()

        dialogView.findViewById<TextView>(R.id.floating_toolbox_dialog_close).apply {
            this.text = this.context.getText(R.string.icon_common_close)
            // The close label is a glyph drawn by an icon font from the app assets.
            this.typeface =
                Typeface.createFromAsset(this.context?.assets, "fonts/iconEditor.ttf");
            this.setOnClickListener {
                presenter.onCloseClick()
            }
        }

        toolboxDialog.window?.apply {
            attributes = attributes?.apply {
                gravity = Gravity.BOTTOM
                // ANDing with the inverted flag clears only the dim bit and keeps every other
                // flag, so the screen behind the dialog stays undimmed.
                flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            }
            // Transparent window background so only the layout's own drawing shows around the
            // rows.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun showBox() {
        this.boxView.visibility = VISIBLE
    }

    /**
     * Percent-decodes the link first, for example "%2Fsale%3Fid%3D3" becomes "/sale?id=3";
     * URLDecoder also turns "+" into a space. If decoding throws, the raw url is used unchanged.
     * An empty result opens nothing.
     */
    override fun openUrl(url: String) {
        val decodedUrl: String? = try {
            URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            Log.e("FloatingToolbox", "Url decode error: $e", e)
            url
        } catch (e: IllegalArgumentException) {
            Log.e("FloatingToolbox", "Url decode error: $e", e)
            url
        }
        if (decodedUrl != null && decodedUrl.isNotEmpty()) {
            // A registered deep link handles the url first; otherwise it is opened directly
            DeepLinkRegistry.resolver?.resolve(decodedUrl)?.handle(context) ?: run {
                if (DeepLinkUtils.isExternalLink(decodedUrl, false)) {
                    BrowserLauncher.open(ViewHost.of(this), decodedUrl)
                } else {
                    // A path of the shop's site opens on the shop's host.
                    val pageUrl = if (decodedUrl.startsWith("/")) NyConfig.getServerScheme() + "://" + AppConfig.getWebHost() + decodedUrl else decodedUrl
                    // Example: "/event/5" becomes scheme + "://" + web host + "/event/5", while an
                    // absolute non-external url passes through unchanged.
                    Navigator.openWebViewWithControls(ViewHost.of(this), pageUrl, false)
                }
            }
        }
    }

    /**
     * Does not hide the box; the presenter decides which form is visible.
     */
    override fun showPin(type: ToolboxType, imageUrl: String?) {
        this.pinView.visibility = VISIBLE
        loadIcon(this.pinView, type, imageUrl)
    }

    override fun hidePin() {
        this.pinView.visibility = GONE
    }

    /**
     * Row i takes items[i]. With four items, rows five and six are hidden, and items beyond the
     * sixth are dropped. Each call replaces the row's previous click listener.
     */
    override fun showItems(items: List<ToolboxItem>) {
        dialogItems.forEachIndexed { index, (group, icon, text) ->
            val entry = items.getOrNull(index)
            if (entry != null) {
                val type = entry.type
                loadIcon(icon, type, entry.iconUrl)

                text.text = getItemName(type, entry.name)
                group.visibility = View.VISIBLE

                icon.setOnClickListener {
                    val itemUrl = entry.actionLink

                    openUrl(itemUrl)
                    // Runs after navigation. It logs the name currently shown in the row as the
                    // label and the unencoded link as the value.
                    shareItem("點擊", text.text.toString(), itemUrl)
                }
            } else {
                group.visibility = View.GONE
            }
        }
        val isPinned = pinView.visibility == View.VISIBLE
        val isBox = boxView.visibility == View.VISIBLE
        toolboxDialog.setOnDismissListener { presenter.onDialogDismiss(isPinned, isBox) }
        pinView.visibility = View.GONE
        boxView.visibility = View.GONE
        toolboxDialog.show()
    }

    /**
     * Known types always use a fixed string resource and ignore the supplied name; any other type,
     * or null, uses the supplied name, and falls back to the empty-name resource when that name is
     * null too.
     */
    fun getItemName(type: ToolboxType?, default: String?): String {
        return when (type) {
            ToolboxType.INSTAGRAM -> context.getString(R.string.floating_toolbox_name_instagram)
            ToolboxType.LINE -> context.getString(R.string.floating_toolbox_name_line)
            ToolboxType.FACEBOOK -> context.getString(R.string.floating_toolbox_name_facebook)
            ToolboxType.FB_MESSENGER -> context.getString(R.string.floating_toolbox_name_messeger)
            ToolboxType.COUPON -> context.getString(R.string.floating_toolbox_name_coupon)
            ToolboxType.STORE_INFO -> context.getString(R.string.floating_toolbox_name_store_info)
            else -> default ?: context.getString(R.string.floating_toolbox_name_empty)
        }
    }

    /**
     * Sends one event under the category from fa_floating_tool, with the given action and label
     * and the value as the last argument.
     */
    fun shareItem(action: String, label: String, value: String) {
        // Analytics. Track Action
        AnalyticsTracker.getInstance()
            .trackEvent(context.getString(R.string.fa_floating_tool), action, label, null, null, value)
    }

    /**
     * Known types get a bundled drawable and the url is ignored. For other types, a null url shows
     * the empty icon, an empty url leaves the view's current image as it is, and any other url is
     * loaded through the shared Picasso engine with no placeholder.
     */
    fun loadIcon(view: ImageView, type: ToolboxType?, url: String?) {
        when (type) {
            ToolboxType.INSTAGRAM -> {
                view.setImageResource(R.drawable.icon_floatingtoolbox_instagram)
            }
            ToolboxType.LINE -> {
                view.setImageResource(R.drawable.icon_floatingtoolbox_line)
            }
            ToolboxType.FACEBOOK -> {
                view.setImageResource(R.drawable.icon_floatingtoolbox_fb)
            }
            ToolboxType.FB_MESSENGER -> {
                view.setImageResource(R.drawable.icon_floatingtoolbox_messenger)
            }
            ToolboxType.COUPON -> {
                view.setImageResource(R.drawable.icon_floatingtoolbox_coupon)
            }
            ToolboxType.STORE_INFO -> {
                view.setImageResource(R.drawable.icon_floatingtoolbox_storeinfo)
            }
            else -> {
                if (url != null) {
                    val imageLoader = ImageLoader.getInstance(view.context)
                    if ("" != url) {
                        val requestCreator = imageLoader.engine.picasso.load(url)
                        requestCreator.noPlaceholder()
                        requestCreator.into(view, null)
                    }
                } else {
                    view.setImageResource(R.drawable.icon_floatingtoolbox_empty)
                }
            }
        }
    }

    override fun hideBox() {
        this.boxView.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs before the presenter is built, so the check happens on every attach.
        EventInjector.checkInstance(this, ToolboxView::class.java)

        // The remote source is keyed by the current shop id; start() comes only after assignment,
        // so callbacks the presenter makes into this view can already reach the presenter field.
        this.presenter = ToolboxPresenterImpl(ToolboxInteractor(
            ToolboxRemoteSource(
                AppConfig.AppSettingsInstance.getShopId()
            ),
            CachedToolboxSource(),
            DependencyProvider.getInstance()
        ), this)
        this.presenter.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the presenter's work; a later re-attach builds and starts a new one.
        presenter.clear()
    }

    /**
     * Installs one handler on the box, the pin and all six dialog icons, replacing any earlier
     * long-click listeners. Returning true consumes the long press, so the ordinary click does not
     * also fire on release.
     */
    fun setHiddenLongClickListener(listener: () -> Unit) {
        val longClick: (View) -> Boolean = { _ ->
            listener.invoke()
            true
        }
        boxView.setOnLongClickListener(longClick)
        pinView.setOnLongClickListener(longClick)
        dialogItems.map { it.second }.forEach {
            it.setOnLongClickListener(longClick)
        }
    }
}
