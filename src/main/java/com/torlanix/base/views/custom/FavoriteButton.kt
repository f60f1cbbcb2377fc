/*
 * An image button whose star shows whether a sale page id is a key in the device favourites held
 * by FavoriteStore, with the view's selected flag as the state. setSalePage must bind an id first.
 * A tap then flips the local store and the icon at once, sends an analytics event, and starts a
 * server request on the view tree's lifecycle scope. If that request fails, the local change is
 * reversed on the main thread. The external listener hears of the new state right away, before the
 * server answers.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import api.addToFavoriteRequest
import api.removeFavoriteRequest
import config.AppConfig
import favorite.FavoriteStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The heart on a product: a tap adds the sale page to the member's favourites or removes it,
 * on the device at once and on the server after. Selected means favourite.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /** Told of each tap after the favourite changed; the second argument is the new state. */
    fun interface OnExternalClickListener {
        fun onClick(view: View, isFavorite: Boolean)
    }

    private val store = FavoriteStore(context)
    /**
     * Stays 0 until setSalePage is called; a tap uses whatever id is bound at that moment.
     */
    private var salePageId = 0
    private var title: String = ""
    private var price = 0.0
    private var from: String? = null
    private var viewType: String? = null
    private var externalClickListener: OnExternalClickListener? = null

    init {
        isClickable = true
        showChecked(false)
        setOnClickListener { toggle() }
    }

    /** Binds the button to a sale page; its state comes from the favourites kept on the device. */
    fun setSalePage(salePageId: Int, animate: Boolean) {
        this.salePageId = salePageId
        // A page counts as favourite when its id, as a decimal string, is a key in the store's
        // preferences; the stored value is not read.
        val checked = store.sharedPreferences.contains(salePageId.toString())
        if (animate) setCheck(checked) else setCheckWithoutAnimation(checked)
    }

    /** The product the tracked events name. */
    fun setProductInfo(title: String, price: Double, category: String?, imageUrl: String?) {
        this.title = title
        this.price = price
    }

    fun setFrom(from: String?) {
        this.from = from
    }

    fun setViewType(viewType: String?) {
        this.viewType = viewType
    }

    fun setOnExternalClickListener(listener: OnExternalClickListener?) {
        externalClickListener = listener
    }

    fun setCheckWithoutAnimation(checked: Boolean) = showChecked(checked)

    fun setCheck(checked: Boolean) {
        showChecked(checked)
        // Jumps to 70% size when the animation starts and scales back to full in 150 ms, a small
        // pop on each change.
        animate().scaleX(1f).scaleY(1f).setDuration(150L).withStartAction { scaleX = 0.7f; scaleY = 0.7f }.start()
    }

    val isFavorite: Boolean get() = isSelected

    private fun showChecked(checked: Boolean) {
        isSelected = checked
        // The icon is picked from the same flag that is stored in isSelected, so isFavorite and
        // the picture change together.
        setImageResource(if (checked) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
    }

    private fun toggle() {
        // The id and the direction are captured now, because salePageId may be rebound, for
        // example by a reused list row, before the request finishes.
        val id = salePageId
        val add = !isFavorite
        if (add) {
            store.addFavorite(id)
        } else {
            // Removal edits the preferences directly and then calls notifyChanged, so observers of
            // the store learn of it.
            store.sharedPreferences.edit().remove(id.toString()).apply()
            store.notifyChanged()
        }
        setCheck(add)
        AnalyticsTracker.getInstance().sendEvent(from, if (add) "add_to_wishlist" else "remove_from_wishlist", title, viewType, id)
        val shopId = AppConfig.INSTANCE.getShopId()
        // With no lifecycle owner in the view tree, for example before the view is attached, no
        // request is sent and the local change stays.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            runCatching {
                // The add request returns a flow, so it is collected to completion to make it run
                // and to let its failure reach runCatching.
                if (add) addToFavoriteRequest(id.toString(), shopId.toString()).collect { }
                else removeFavoriteRequest(id, shopId)
            }.onFailure { e ->
                if (e is CancellationException) throw e
                // Cancellation was rethrown above, so leaving the screen does not undo the change;
                // only real failures get here, and the store and icon are changed back on the main
                // thread.
                withContext(Dispatchers.Main) {
                    if (add) {
                        store.sharedPreferences.edit().remove(id.toString()).apply()
                        store.notifyChanged()
                    } else {
                        store.addFavorite(id)
                    }
                    // The icon is reset only if the button still shows the same page; a rebound
                    // button keeps the state of its new page.
                    if (salePageId == id) setCheckWithoutAnimation(!add)
                }
            }
        }
        // Called at once with the new state, so the listener is not told if the server later
        // rejects the change and it is undone.
        externalClickListener?.onClick(this, add)
    }
}
