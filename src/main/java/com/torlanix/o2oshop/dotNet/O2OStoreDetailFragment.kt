/*
 * Shows a physical store's detail screen: name, phone numbers, photo, feature icons, address,
 * business hours, an HTML introduction with a photo gallery, and an HTML note. onCreateView binds
 * the layout by hand, and onViewCreated inflates the gallery stub and sets section titles.
 * onResume then takes the store either as a parcel from the arguments or by shop ID from the web
 * API. Both paths end in bindLocationData, which reads locationData, fills each section and hides
 * those with no data. The binding is usable only between onCreateView and onDestroyView, and
 * galleryBinding must be set by the stub inflation before any bind.
 */
package com.torlanix.o2oshop.dotNet

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import address.AddressButtonClickListener
import app.api.WebApiClient
import app.R
import app.WebViewHelper
import appcontext.AppContextHolder
import censor.CensorUtils
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.ui.StackLayout
import crash.CrashReporter
import databinding.GalleryBinding
import databinding.O2oStoreDetailBinding
import databinding.O2oStoreDetailHeaderBinding
import databinding.SectionBinding
import dialog.DialogHelper
import m4.DensityUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.storemap.FeatureIconsRenderer
import app.clicks.PhoneNumberSpan as PhoneClickListener
import image.ImageLoader
import util.isEmptyString
import app.ui.tradesorder.ViewUtils
import analytics.tracking.SquareImageView
import base.R as BaseR

class O2OStoreDetailFragment : ActionBarFragment() {

    /**
     * The store being shown; filled from the fragment arguments or from the API response, and read
     * by bindLocationData.
     */
    var locationData: LocationListDataList? = null
    /**
     * Holds the bound views only while the view exists; it is cleared in onDestroyView.
     */
    private var _binding: O2oStoreDetailBinding? = null
    /**
     * Throws if read before onCreateView has finished or after onDestroyView, so every binding
     * access must happen while the view is alive.
     */
    private val binding: O2oStoreDetailBinding
        get() = _binding!!
    /**
     * Set by the gallery stub's inflate listener, which fires when onViewCreated inflates the
     * stub; bindLocationData must not run before that.
     */
    private lateinit var galleryBinding: GalleryBinding
    /**
     * Read from the arguments on each resume; the default of -1 means no ID was given.
     */
    var shopId: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.o2o_store_detail, container, false)

        // bind each required child view; a missing one throws with its resource name
        var missingId = R.id.o2o_store_detail_addr
        val addressView = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (addressView != null) {
            missingId = R.id.o2o_store_detail_bizhours_section
            val bizHoursView = ViewBindings.findChildViewById<View>(view, missingId)
            if (bizHoursView != null) {
                val bizHoursSection = SectionBinding.bind(bizHoursView)
                missingId = R.id.o2o_store_detail_header
                val headerView = ViewBindings.findChildViewById<View>(view, missingId)
                if (headerView != null) {
                    // Header children are searched inside headerView, so they get their own ID
                    // tracker and their own throw that uses the header's resources.
                    var headerMissingId = R.id.o2o_detail_tag
                    val tagLayout = ViewBindings.findChildViewById<StackLayout>(headerView, headerMissingId)
                    if (tagLayout != null) {
                        headerMissingId = R.id.o2o_store_detail_header_mobile
                        val mobileView = ViewBindings.findChildViewById<TextView>(headerView, headerMissingId)
                        if (mobileView != null) {
                            headerMissingId = R.id.o2o_store_detail_header_pic
                            val picView = ViewBindings.findChildViewById<ImageView>(headerView, headerMissingId)
                            if (picView != null) {
                                headerMissingId = R.id.o2o_store_detail_header_tel
                                val telView = ViewBindings.findChildViewById<TextView>(headerView, headerMissingId)
                                if (telView != null) {
                                    headerMissingId = R.id.o2o_store_detail_header_title
                                    val titleView = ViewBindings.findChildViewById<TextView>(headerView, headerMissingId)
                                    if (titleView != null) {
                                        // The header binding is built by hand from the five header
                                        // children found above, with headerView as its root.
                                        val header = O2oStoreDetailHeaderBinding(
                                            headerView as RelativeLayout,
                                            tagLayout,
                                            mobileView,
                                            picView,
                                            telView,
                                            titleView
                                        )
                                        missingId = R.id.o2o_store_detail_intro_section
                                        val introView = ViewBindings.findChildViewById<View>(view, missingId)
                                        if (introView != null) {
                                            val introSection = SectionBinding.bind(introView)
                                            missingId = R.id.o2o_store_detail_note_section
                                            val noteView = ViewBindings.findChildViewById<View>(view, missingId)
                                            if (noteView != null) {
                                                val noteSection = SectionBinding.bind(noteView)
                                                _binding = O2oStoreDetailBinding(
                                                    view as ScrollView,
                                                    addressView,
                                                    bizHoursSection,
                                                    header,
                                                    introSection,
                                                    noteSection
                                                )

                                                // This listener is registered before onViewCreated
                                                // calls inflate on the stub, so galleryBinding is
                                                // assigned at that point; registering it later would
                                                // leave the lateinit unset.
                                                introSection.o2oStoreDetailSectionGalleryStub.setOnInflateListener { _, inflated ->
                                                    galleryBinding = GalleryBinding.bind(inflated)
                                                }

                                                return binding.root
                                            }
                                        }
                                        throw NullPointerException(
                                            "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                        )
                                    }
                                }
                            }
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + headerView.resources.getResourceName(headerMissingId)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Arguments are read on every resume, so returning to the screen without a parcel calls
        // the API again.
        shopId = requireArguments().getInt("com.torlanix.o2oshop.shopDetail", -1)
        locationData = requireArguments().getParcelable("o2oStore")

        setActionBarTitle(R.string.actionbar_title_physicalstore_info)

        // A parcelled store wins and skips the network. The shopId > 0 check excludes the -1
        // default, so with neither argument nothing is loaded.
        if (locationData != null) {
            bindLocationData()
        } else if (shopId > 0) {
            loadLocationDetail(shopId)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reports the screen name for analytics each time the fragment starts.
        sendGaScreenName(getString(R.string.ga_screen_name_o2o_location_detail))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Triggers the inflate listener from onCreateView, which assigns galleryBinding before any
        // data is bound.
        binding.o2oStoreDetailIntroSection.o2oStoreDetailSectionGalleryStub.inflate()

        setSectionTitle(binding.o2oStoreDetailBizhoursSection, resources.getString(R.string.business_hours))
        setSectionTitle(binding.o2oStoreDetailIntroSection, resources.getString(R.string.store_intro))
        setSectionTitle(binding.o2oStoreDetailNoteSection, resources.getString(R.string.note))

        // The listener is given the fragment itself.
        binding.o2oStoreDetailAddr.setOnClickListener(AddressButtonClickListener(this))

        // The intro and note sections hide their progress bars. Business hours are shown as text
        // rows, so that section's WebView is hidden.
        binding.o2oStoreDetailIntroSection.o2oStoreDetailSectionProgressBar.visibility = View.GONE
        binding.o2oStoreDetailNoteSection.o2oStoreDetailSectionProgressBar.visibility = View.GONE
        binding.o2oStoreDetailBizhoursSection.o2oStoreDetailSectionWv.visibility = View.GONE
    }

    /**
     * Sets a section's title text and passes the same header color to ViewUtils.setTextColors for
     * both of its color arguments.
     */
    fun setSectionTitle(s: SectionBinding, title: String) {
        s.o2oStoreDetailSectionTitle.text = title

        ViewUtils.setTextColors(
            s.o2oStoreDetailSectionTitle,
            AppContextHolder.getInstance().getResources().getColor(BaseR.color.bg_common_header),
            AppContextHolder.getInstance().getResources().getColor(BaseR.color.bg_common_header)
        )
    }

    /**
     * Shows text as an underlined, clickable phone number, or hides the view when isEmptyString
     * reports the text empty.
     */
    fun setLinkedText(tv: TextView, text: String?) {
        if (text.isEmptyString()) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
            val ss = SpannableString(text!!)
            // Both spans cover the whole text, from 0 to its length, so any tap on the number
            // reaches PhoneClickListener.
            ss.setSpan(UnderlineSpan(), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(PhoneClickListener(), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = ss
            // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Blank or whitespace-only text hides the row. Otherwise the title string is prefixed
     * directly. For example, a title of "Weekend: " with text "10-18" shows "Weekend: 10-18".
     */
    fun setOptionalText(tv: TextView, text: String?, @StringRes titleResId: Int) {
        if (text.isNullOrBlank()) {
            tv.visibility = View.GONE
        } else {
            tv.text = resources.getString(titleResId) + text
            tv.visibility = View.VISIBLE
        }
    }

    /**
     * Starts the fetch in lifecycleScope through the branch for the fixed STARTED state, so the
     * request waits until the fragment is at least started. It ends when the lifecycle is
     * destroyed.
     */
    fun loadLocationDetail(shopId: Int) {
        val scope = lifecycleScope
        val state = Lifecycle.State.STARTED
        when (state) {
            Lifecycle.State.RESUMED -> {
                scope.launchWhenResumed { launch { fetchLocationDetail(true, shopId) } }
            }
            Lifecycle.State.STARTED -> {
                scope.launchWhenStarted { launch { fetchLocationDetail(true, shopId) } }
            }
            else -> {
                scope.launchWhenCreated { launch { fetchLocationDetail(true, shopId) } }
            }
        }
    }

    /**
     * Loads the store by ID and binds it. An unsuccessful HTTP code or a missing datum is turned
     * into an exception, so every failure ends in the same error dialog.
     */
    private suspend fun fetchLocationDetail(isRetried: Boolean, shopId: Int) {
        try {
            val response = WebApiClient.webApiService.getLocationDetail(shopId)
            if (response.isSuccessful) {
                if (response.body()?.datum == null) {
                    throw RuntimeException("no data from /webapi/LocationV2/GetLocationDetail api")
                }
                locationData = response.body()?.datum
                bindLocationData()
            } else {
                throw RuntimeException("http " + response.code() + " from /webapi/LocationV2/GetLocationDetail api")
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine can stop normally, without logging and
            // without an error dialog.
            if (e is CancellationException) throw e
            // The error is sent to CrashReporter only when isRetried is true. The dialog is shown
            // either way, with refresh and back buttons whose listeners get this fragment.
            if (isRetried) {
                CrashReporter.log(e)
            }
            DialogHelper.showDialog(
                requireContext(),
                getString(R.string.o2olocation_detail_api_error),
                false,
                getString(R.string.o2olocation_detail_dialog_refresh),
                RetryClickListener(this),
                getString(R.string.o2olocation_detail_dialog_back),
                BackClickListener(this)
            )
        }
    }

    /**
     * Fills every section from locationData. It can run again on each resume, so containers that
     * gain children are cleared first.
     */
    fun bindLocationData() {
        binding.o2oStoreDetailHeader.o2oStoreDetailHeaderTitle.text = locationData?.name

        val tel: TextView = binding.o2oStoreDetailHeader.o2oStoreDetailHeaderTel

        val locationInfo: LocationListDataList? = locationData
        // Builds "(prefix)number". For example, telPrepend "02" and tel "12345678" give
        // "(02)12345678", and a prefix alone gives "(02)". If both are empty, an empty string is
        // passed on.
        val sb = StringBuffer()
        if (locationInfo != null) {
            // tel prefix
            if (!locationInfo.telPrepend.isEmptyString()) {
                val sb2 = StringBuilder()
                sb2.append('(')
                sb.append(sb2.append(locationInfo.telPrepend).append(')').toString())
            }
            // tel
            if (!locationInfo.tel.isEmptyString()) {
                sb.append(locationInfo.tel)
            }
        }
        setLinkedText(tel, if (sb.isNotEmpty()) sb.toString() else "")

        val mobile: TextView = binding.o2oStoreDetailHeader.o2oStoreDetailHeaderMobile
        val mobileNumber = locationData?.mobile
        setLinkedText(mobile, mobileNumber)

        locationData?.imageUrl?.let { imageUrl ->
            ImageLoader.with(requireContext()).load(imageUrl, binding.o2oStoreDetailHeader.o2oStoreDetailHeaderPic)
        }

        // Clearing first keeps repeated binds from stacking duplicate feature icons.
        binding.o2oStoreDetailHeader.o2oDetailTag.removeAllViews()
        FeatureIconsRenderer().showFeatures(requireContext(), binding.o2oStoreDetailHeader.o2oDetailTag, locationData)

        var address = ""
        // A null location or a null address both show an empty address.
        locationData?.let { address = it.address ?: "" }

        val addressTextView: TextView = binding.o2oStoreDetailAddr

        addressTextView.text = address

        // Both tint colors are the same, so the left icon has one color in every state.
        val prepareColor = Color.parseColor("#428bca")
        val finalColor = Color.parseColor("#428bca")

        val drawables = addressTextView.compoundDrawables
        // Index 0 is the start (left) drawable and index 2 is the end (right) one. The !! means
        // the layout must define both, or this throws.
        val leftDrawable: Drawable = drawables[0]!!
        val wrappedLeftDrawable = DrawableCompat.wrap(leftDrawable).apply {
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same drawable resource.
            mutate()
            DrawableCompat.setTintList(this, ViewUtils.createColorStateList(prepareColor, finalColor))
        }
        val rightDrawable: Drawable = drawables[2]!!
        // The right drawable is wrapped but not tinted, so it keeps its own colors.
        val wrappedRightDrawable = DrawableCompat.wrap(rightDrawable)

        addressTextView.setCompoundDrawablesWithIntrinsicBounds(
            wrappedLeftDrawable,
            null,
            wrappedRightDrawable,
            null
        )

        setOptionalText(
            binding.o2oStoreDetailBizhoursSection.idTvO2oShopNormalTime,
            locationData?.normalTime,
            R.string.o2o_shop_normal_time
        )

        setOptionalText(
            binding.o2oStoreDetailBizhoursSection.idTvO2oShopWeekendTime,
            locationData?.weekendTime,
            R.string.o2o_shop_weekend_time
        )

        setOptionalText(
            binding.o2oStoreDetailBizhoursSection.idTvO2oShopOperationTime,
            locationData?.operationTime,
            R.string.o2o_shop_others_time
        )

        val introBlurImageView: ImageView = binding.o2oStoreDetailIntroSection.o2oStoreDetailSectionBlurIv
        val webView: WebView = binding.o2oStoreDetailIntroSection.o2oStoreDetailSectionWv
        // When CensorUtils.isCensored is true, a blur image replaces the HTML introduction and the
        // WebView is not set up or loaded.
        if (CensorUtils.isCensored()) {
            introBlurImageView.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            introBlurImageView.visibility = View.GONE
            webView.visibility = View.VISIBLE
            webView.settings.builtInZoomControls = true
            webView.settings.setSupportZoom(false)
            // JavaScript is turned off before the server-provided HTML is loaded.
            webView.settings.setJavaScriptEnabled(false)

            val introduction = locationData?.introduction
            // A null introduction leaves the WebView visible with no content loaded.
            if (introduction != null) {
                // With a null base URL and no history URL, the HTML string is rendered inline as
                // UTF-8.
                webView.loadDataWithBaseURL(
                    null,
                    introduction,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
            WebViewHelper.configure(webView, false)
        }

        val galleryLists = locationData?.galleryLists
        // Once the stub is inflated, setting its visibility applies to the inflated gallery view,
        // which hides the gallery.
        if (galleryLists.isNullOrEmpty()) {
            binding.o2oStoreDetailIntroSection.o2oStoreDetailSectionGalleryStub.visibility = View.GONE
        } else {
            // Old images are removed, so a rebind shows each URL exactly once.
            galleryBinding.root.removeAllViews()
            galleryLists.forEach { imageUrl ->
                val squareImageView = SquareImageView(requireContext()).apply {
                    // The default background shows while the image loads.
                    background = ResourcesCompat.getDrawable(
                        this@O2OStoreDetailFragment.resources,
                        R.drawable.bg_default,
                        requireActivity().theme
                    )
                }
                // Only images after the first get a top margin. With three URLs, the margins are
                // 0, 8dp and 8dp, and the first image keeps the layout params addView gives it.
                if (galleryBinding.root.childCount != 0) {
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // each imageView as sibling has a marginTop 8dp
                    lp.topMargin = DensityUtils.dpToPx(
                        8f,
                        resources.displayMetrics
                    )
                    squareImageView.layoutParams = lp
                }
                ImageLoader.with(requireContext()).load(imageUrl, squareImageView)
                galleryBinding.root.addView(squareImageView)
            }
        }

        // A non-empty remark shows the note WebView or, when censored, the blur image. Otherwise
        // the whole note section is hidden.
        if (!locationData?.remark.isEmptyString()) {
            val noteWebView: WebView = binding.o2oStoreDetailNoteSection.o2oStoreDetailSectionWv
            val noteBlurImageView: ImageView = binding.o2oStoreDetailNoteSection.o2oStoreDetailSectionBlurIv
            if (CensorUtils.isCensored()) {
                noteBlurImageView.visibility = View.VISIBLE
                noteWebView.visibility = View.GONE
            } else {
                noteBlurImageView.visibility = View.GONE
                noteWebView.visibility = View.VISIBLE
            }

            // These settings and the load run even when the WebView is hidden by the censor check.
            noteWebView.settings.builtInZoomControls = true
            noteWebView.settings.setSupportZoom(false)
            noteWebView.settings.setJavaScriptEnabled(false)
            // The !! holds here because the isEmptyString check above passed.
            noteWebView.loadDataWithBaseURL(
                null,
                locationData!!.remark,
                "text/html",
                "UTF-8",
                null
            )
            WebViewHelper.configure(noteWebView, false)
        } else {
            binding.o2oStoreDetailNoteSection.root.visibility = View.GONE
        }
    }
}
