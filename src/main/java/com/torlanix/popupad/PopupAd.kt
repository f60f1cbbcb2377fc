/*
 * Shows a pop-up ad as a full-screen dialog with a transparent window background, filling its
 * views and actions from a PopupAdWrapper passed in the fragment arguments. onCreateView finds
 * every child view and builds the binding. onViewCreated links click listeners to the view model's
 * LiveData streams. onActivityCreated loads the ad into the view model, posts its image URL and
 * fires the event for its close type. Tapping the image fires finishLiveData, which logs the
 * event, opens the link if there is one and fires dismissLiveData, whose observer closes the
 * dialog.
 */
package com.torlanix.popupad

import analytics.AnalyticsTracker
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import core.R
import app.navigation2.Navigator
import app.views.PopupAdBinding
import deeplink.DeepLinkRegistry
import extensions.fire
import ui.observers.SwitchingObserver
import popup.PopupAdViewModel

class PopupAd : DialogFragment() {

    /**
     * Assigned only in onCreateView after all six child views are found; reading it through
     * requireBinding before then throws, because the property is lateinit.
     */
    lateinit var _binding: PopupAdBinding
    val viewModel by viewModels<PopupAdViewModel>()

    val requireBinding: PopupAdBinding get() = _binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog window gets a transparent background, so only the inflated layout is drawn
        // around the ad.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container (false); the root is later cast to ConstraintLayout, so
        // the layout's root has to be one.
        val view = inflater.inflate(R.layout.dialog_fragment_main_page_ad, container, false)
        // Every child view is required; the first missing one is reported by its resource name
        var id = R.id.ad_image
        val adImage = ViewBindings.findChildViewById<ImageView>(view, id)
        if (adImage != null) {
            id = R.id.ad_image_layout
            val adImageLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (adImageLayout != null) {
                id = R.id.close_btn
                val closeBtn = ViewBindings.findChildViewById<ImageView>(view, id)
                if (closeBtn != null) {
                    id = R.id.countdown_layout
                    val countdownLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (countdownLayout != null) {
                        id = R.id.countdown_sec_text
                        val countdownSecText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (countdownSecText != null) {
                            id = R.id.countdown_time
                            val countdownTime = ViewBindings.findChildViewById<TextView>(view, id)
                            if (countdownTime != null) {
                                _binding = PopupAdBinding(
                                    view as ConstraintLayout,
                                    adImage,
                                    adImageLayout,
                                    closeBtn,
                                    countdownLayout,
                                    countdownSecText,
                                    countdownTime
                                )
                                return requireBinding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart, so on each start the dialog window fills the screen in both
        // directions.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 設定顯示的內容的對應事件
        requireBinding.root.setOnClickListener { dismiss() }
        // Receives the image URL that onActivityCreated posts.
        viewModel.imageLiveData.observe(
            viewLifecycleOwner,
            SwitchingObserver(this, view)
        )
        // The Manual and CountDown close types only log the close event here; the dialog stays
        // open.
        viewModel.manualCloseLiveData.observe(viewLifecycleOwner) { trackPopupAdEvent() }
        viewModel.countdownCloseLiveData.observe(viewLifecycleOwner) { trackPopupAdEvent() }
        // closeLiveData logs the event and also closes the dialog through dismissLiveData.
        viewModel.closeLiveData.observe(viewLifecycleOwner) {
            trackPopupAdEvent()
            viewModel.dismissLiveData.fire()
        }
        // Fired when the ad image is tapped.
        viewModel.finishLiveData.observe(viewLifecycleOwner) {
            trackPopupAdEvent()

            // With a blank link, the event is still logged but the dialog stays open.
            val isLinkAvailable = viewModel.popupAdWrapper.linkUrl.isNotBlank()

            if (isLinkAvailable) {
                // The ad's link opens as a shop link does: its screen in the app, else the web page.
                val link = viewModel.popupAdWrapper.linkUrl
                // If no resolver is set, or it returns null for the link, the elvis operator falls
                // back to the web view; requireActivity throws if the fragment is not attached.
                DeepLinkRegistry.resolver?.resolve(link)?.execute(activity) ?: Navigator.openWebViewWithControls(requireActivity(), link, false)
                viewModel.dismissLiveData.fire()
            }
        }
        // dismissAllowingStateLoss lets an event from LiveData close the dialog even after the
        // fragment's state has been saved.
        viewModel.dismissLiveData.observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        // The close button and the countdown area close the dialog directly, without logging an
        // event.
        requireBinding.closeBtn.setOnClickListener { dismiss() }
        requireBinding.countdownLayout.setOnClickListener { dismiss() }
        // A tap on the image only fires the event, so logging and opening the link take place in
        // the finishLiveData observer.
        requireBinding.adImage.setOnClickListener { viewModel.finishLiveData.fire() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is null when there are no arguments or nothing is stored under the key.
        val popupAdWrapper = arguments?.getParcelable<PopupAdWrapper>(
            EXTRA_POPUP_AD_DATA
        )

        if (popupAdWrapper != null) {
            viewModel.popupAdWrapper = popupAdWrapper
            viewModel.countdownSeconds = popupAdWrapper.countdownSeconds
            viewModel.imageLiveData.postValue(popupAdWrapper.imageUrl)

            // Only Manual and CountDown fire an event; any other result of AdsCloseType.from fires
            // nothing.
            when (AdsCloseType.from(popupAdWrapper.adsCloseType)) {
                AdsCloseType.Manual -> viewModel.manualCloseLiveData.fire()
                AdsCloseType.CountDown -> viewModel.countdownCloseLiveData.fire()
                else -> Unit
            }
        } else {
            // if there is null data, we prefer to close this dialog.
            dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The job is cancelled and cleared on pause; onResume calls refresh on the view model
        // again.
        viewModel.job?.cancel()
        viewModel.job = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    fun trackPopupAdEvent() {
        // The action string is formatted with the ad's title; it is null when the fragment has no
        // context, and that null is passed on to the tracker.
        val action = context?.getString(R.string.fa_popup_ad_close, viewModel.popupAdWrapper.title)
        logPopupAdEvent(action)
    }

    fun logPopupAdEvent(action: String?) {
        // Sends the item key, action, home string, null and link URL in this order; the
        // string-resource values become null when there is no context.
        AnalyticsTracker.instance.trackEvent(
            context?.getString(R.string.fa_popup_ad),
            viewModel.popupAdWrapper.itemKey,
            action,
            context?.getString(R.string.fa_home),
            null,
            viewModel.popupAdWrapper.linkUrl
        )
    }

    companion object {
        /**
         * The key under which the arguments bundle must hold the PopupAdWrapper.
         */
        private const val EXTRA_POPUP_AD_DATA = "arg_popup_ad_data"
    }
}
