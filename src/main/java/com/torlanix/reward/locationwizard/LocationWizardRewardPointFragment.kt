/*
 * Shows a gift exchange screen with the gift's name, image and an optional barcode taken from the
 * fragment arguments, plus the member code and phone number fetched from the network. Arguments
 * are applied in onActivityCreated, which runs after onCreateView has set binding. Barcode drawing
 * starts there, and a GenBarCodeEvent carries the bitmap over the EventBus; the fragment only
 * listens between onStart and onStop. Member info loads when the view is created and again after
 * any activity result. Every binding access assumes the view still exists, because onDestroyView
 * clears binding.
 */
package com.torlanix.reward.locationwizard

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import api.ApiReturnCode as ReturnCodeEnum
import m4.DensityUtils
import barcode.BarcodeGenerateTask
import app.bootstrap.StringRes2
import clicklisteners.ClickHandler
import com.google.zxing.BarcodeFormat
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.event.GenBarCodeEvent
import crash.CrashReporter
import databinding.RewardpointLocationWizardPairBinding
import de.greenrobot.event.EventBus
import drawable.DashedBackgroundDrawable
import image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.navigation2.AppInfo
import network.fetchMemberInfo
import theme.ColorUtils
import app.ui.tradesorder.ViewUtils

class LocationWizardRewardPointFragment : ActionBarFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView. The !! uses below rely on being called
     * inside that window.
     */
    private var binding: RewardpointLocationWizardPairBinding? = null
    private var activityName: String? = null
    private var imageUrl: String? = null
    private var barcode: String? = null
    private var barcodeType: String? = null
    /**
     * Stays 0 when arguments are missing. onResume sends it as text with the screen view.
     */
    private var giftId = 0
    var activityId = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActionBarTitle(StringRes2.reward_exchange_title_text)
        // Without arguments every field keeps its default of null strings and zero ids, so the
        // barcode step is skipped.
        val bundle = arguments
        if (bundle != null) {
            giftId = bundle.getInt("reward.location.activity.gift.id")
            activityName = bundle.getString("reward.location.activity.name")
            imageUrl = bundle.getString("reward.location.activity.imgurl")
            barcode = bundle.getString("reward.location.barcode")
            barcodeType = bundle.getString("reward.location.barcode.type")
            activityId = bundle.getInt("reward.location.activity.id")
        }
        binding!!.rewardLocationNotice.text = getString(StringRes2.reward_bluetooth_notice_text)
        // Both values are required. The barcode layout stays hidden until onEventMainThread
        // receives a generated bitmap.
        if (barcode != null && barcodeType != null) {
            // valueOf requires the uppercased type to match a BarcodeFormat constant name exactly,
            // for example qr_code becomes QR_CODE. Any other text throws IllegalArgumentException.
            val format = BarcodeFormat.valueOf(barcodeType!!.uppercase())
            // The barcode is as wide as the screen, and its height is 200 dp converted to pixels.
            BarcodeGenerateTask(AppInfo.getScreenWidth(requireContext()), DensityUtils.dpToPx(200f), format).execute(
                barcode!!
            )
        }
        binding!!.rewardLocationGiftName.text = activityName
        ImageLoader.getInstance(requireActivity())
            .load("https:" + imageUrl, binding!!.rewardLocationWizardImg)
        binding!!.rewardExchangeForCheck.setOnClickListener(
            ClickHandler(this))
    }

    private fun callGetMemberInfo() {
        // lifecycleScope cancels the request when the fragment is destroyed. The body resumes on
        // the main thread, where the views are touched.
        lifecycleScope.launch {
            try {
                val data: LocationWizardMemberInfoRoot = withContext(Dispatchers.IO) { fetchMemberInfo() }
                val code = ReturnCodeEnum.from(data.returnCode)
                // Only the success code updates the views. Any other code leaves them as they
                // were, which means hidden if they were never shown.
                if (code == ReturnCodeEnum.API0001) {
                    // A missing phone number is replaced by a fixed placeholder text. The member
                    // code is shown in both branches.
                    if (data.crmMemberInfo.memberCellPhone == null) {
                        binding!!.rewardMemberCellPhone.visibility = View.VISIBLE
                        binding!!.rewardMemberCode.visibility = View.VISIBLE
                        binding!!.rewardMemberCode.text = data.crmMemberInfo.memberCode
                        binding!!.rewardMemberCellPhone.text = getString(StringRes2.no_member_cellphone)
                    } else {
                        binding!!.rewardMemberCellPhone.visibility = View.VISIBLE
                        binding!!.rewardMemberCode.visibility = View.VISIBLE
                        binding!!.rewardMemberCode.text = data.crmMemberInfo.memberCode
                        binding!!.rewardMemberCellPhone.text = data.crmMemberInfo.memberCellPhone
                    }
                }
            } catch (e: Throwable) {
                // Network, parsing and view errors are reported and then swallowed, so a failed
                // load leaves the screen open.
                CrashReporter.report(e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callGetMemberInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes the member data after any returned activity, whatever the request or result
        // code.
        callGetMemberInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RewardpointLocationWizardPairBinding.inflate(inflater, container, false)
        // The theme color is passed as both color arguments to applyColors.
        binding?.rewardExchangeForCheck?.let {
            ViewUtils.applyColors(it, ColorUtils.getThemeColor(), ColorUtils.getThemeColor())
        }
        // A single drawable instance backs both member fields.
        val dashedBackgroundDrawable = DashedBackgroundDrawable(dividerColor, 15F, 10F, 5F)
        binding!!.rewardMemberCellPhone.background = dashedBackgroundDrawable
        binding!!.rewardMemberCode.background = dashedBackgroundDrawable
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means barcode events posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Greenrobot EventBus delivers to methods named onEventMainThread on the main thread. A null
     * bitmap leaves the barcode layout as it was.
     */
    fun onEventMainThread(event: GenBarCodeEvent) {
        val bitmap = event.bitmap
        if (bitmap != null) {
            binding!!.rewardeBarcodetxt.text = event.input
            binding!!.rewardBarcodeLayout.visibility = View.VISIBLE
            binding!!.rewardBarcodeimg.background = null
            binding!!.rewardBarcodeimg.background = BitmapDrawable(bitmap)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume with the activity name and gift id. activityName is
        // null if no arguments were given.
        AnalyticsTracker.getInstance().sendScreenViewEvent(
            getString(StringRes2.fa_location_point_gift_barcode),
            activityName, giftId.toString(), false
        )
    }

    companion object {
        /**
         * Parsed once per class and shared by the dashed backgrounds of every instance.
         */
        private val dividerColor = Color.parseColor("#D8D8D8")
    }
}
