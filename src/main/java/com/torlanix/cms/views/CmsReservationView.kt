/*
 * A reservation block made of a styled content text, three chained pickers (service type, then
 * brand, then store) and an order button. The button opens a detail screen with the three picked
 * ids. setup must run after the data has arrived, and it fills the content, builds the pickers,
 * wires the button and applies the theme. Picking a type refills the brand picker and selects its
 * first brand. Through the brand listener, that selection fills the store picker and selects its
 * first store, so one initial selection sets all three pickers.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import app.bootstrap.R
import app.cms.padding.PickItemsParser

import com.torlanix.base.router.args.CateringReservationDetailArgs
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsContentInfo
import com.torlanix.data.model.cms.model.data.CmsPickItem
import com.torlanix.data.model.cms.model.data.CmsReservationService

import s3.ActivityRouter

import theme.ThemeManager

import util.bindView
import util.normalizeCase

@StabilityInferred(parameters = 0)
class CmsReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val reservationTypePicker: CmsPickerView by bindView(R.id.reservation_type_picker)

    private val reservationBrandPicker: CmsPickerView by bindView(R.id.brand_picker)

    private val reservationStorePicker: CmsPickerView by bindView(R.id.store_picker)

    private val reservationContentTextView: TextView by bindView(R.id.reservation_content_text)

    private val orderBtn: TextView by bindView(R.id.order_btn)

    /**
     * Built on first use, and only its context is read here, to load strings.
     */
    private val pickItemsParser: PickItemsParser by lazy {
        PickItemsParser(context)
    }

    init {
        View.inflate(context, R.layout.cms_reservation_view, this)
    }

    private fun setReservationContent(info: CmsContentInfo) {
        // A null or blank color, or one Color.parseColor rejects (such as "#FFF"), falls back to
        // white.
        if (!info.textStyle.color.isNullOrBlank()) {
            reservationContentTextView.setTextColor(
                try { Color.parseColor(info.textStyle.color) } catch (e: IllegalArgumentException) { context.getColor(R.color.white) }
            )
        } else {
            reservationContentTextView.setTextColor(context.getColor(R.color.white))
        }
        // Any value other than "right" or "left" after normalizeCase, including null, centres the
        // text.
        when (info.textStyle.alignment?.normalizeCase()) {
            "right" -> reservationContentTextView.gravity = Gravity.RIGHT
            "left" -> reservationContentTextView.gravity = Gravity.LEFT
            else -> reservationContentTextView.gravity = Gravity.CENTER_HORIZONTAL
        }
        // Text made only of whitespace hides the view.
        if (!info.text.trim().isBlank()) {
            reservationContentTextView.visibility = View.VISIBLE
            reservationContentTextView.text = info.text
        } else {
            reservationContentTextView.visibility = View.GONE
        }
    }

    /**
     * Only services with at least one brand become type choices, and any type other than the two
     * known ones is skipped.
     */
    private fun setReservationPicker(data: List<CmsReservationService>) {
        val cmsReservationServiceType: MutableList<CmsPickItem> = mutableListOf()
        for (service in data) {
            if (service.brands.isNotEmpty()) {
                when (service.type) {
                    CateringServiceType.TableReservation -> {
                        cmsReservationServiceType += CmsPickItem(
                            service.type.value,
                            pickItemsParser.context.getString(R.string.table_reservation_service)
                        )
                    }
                    CateringServiceType.TakeoutOrDelivery -> {
                        cmsReservationServiceType += CmsPickItem(
                            service.type.value,
                            pickItemsParser.context.getString(R.string.takeout_or_delivery_service)
                        )
                    }
                    else -> {}
                }
            }
        }

        // Both listeners are set before the type data is filled in, so the initial selection
        // further down runs the whole cascade.
        reservationTypePicker.setItemClickListener(object : CmsPickerView.ItemClickListener {
            override fun onItemPicked(pickedItem: String) {
                val selectedService = CateringServiceType.from(pickedItem)
                // When several services share a type, only the first one's brands are used.
                val listBrand = data.firstOrNull { type -> type.type == selectedService }
                    ?.brands.orEmpty()
                    .map { CmsPickItem.from(it) }

                // Any id other than table reservation gets the takeout-or-delivery label.
                orderBtn.text = if (pickedItem.equals(CateringServiceType.TableReservation.value)) {
                    context.getString(R.string.table_reservation_now)
                } else {
                    context.getString(R.string.takeout_or_delivery_now)
                }
                reservationBrandPicker.setPickerData(
                    context.getString(R.string.reservation_brand_title),
                    listBrand
                )
                // With no brands, nothing is selected, so the store picker keeps its earlier
                // choices.
                listBrand.firstOrNull()?.let { reservationBrandPicker.selectItemById(it.id) }
            }
        })

        reservationBrandPicker.setItemClickListener(object : CmsPickerView.ItemClickListener {
            override fun onItemPicked(pickedItem: String) {
                // The type picker has already stored its new pick before it notifies, so this
                // reads the type being chosen now.
                val selectedService = CateringServiceType.from(reservationTypePicker.getPickedItemId())
                val selectedBrand = data.firstOrNull { type -> type.type == selectedService }
                    ?.brands.orEmpty()
                    .firstOrNull { model -> model.id == pickedItem }
                // A brand id that is not found gives an empty store list, which leaves the store
                // pick null.
                val listReservationStore = selectedBrand?.stores.orEmpty()
                    .map { CmsPickItem.from(it) }

                reservationStorePicker.setPickerData(
                    context.getString(R.string.reservation_store_title),
                    listReservationStore
                )
                listReservationStore.firstOrNull()?.let { reservationStorePicker.selectItemById(it.id) }
            }
        })
        reservationTypePicker.setPickerData(
            context.getString(R.string.reservation_service_type_title),
            cmsReservationServiceType
        )
        // Table reservation is preferred. If neither type is present, selectItemById ignores the
        // id, nothing cascades, and every picker reports "".
        if (cmsReservationServiceType.any { it.id == CateringServiceType.TableReservation.value }) {
            reservationTypePicker.selectItemById(CateringServiceType.TableReservation.value)
        } else {
            reservationTypePicker.selectItemById(CateringServiceType.TakeoutOrDelivery.value)
        }
    }

    fun setup(data: CmsCateringReservation) {
        setReservationContent(data.cmsContentInfo)
        setReservationPicker(data.reservationServiceList)
        // The ids are read at tap time, so they match what the pickers show, and any empty picker
        // sends "".
        orderBtn.setOnClickListener {
            ActivityRouter.build(
                "com.torlanix.base.router.args.CateringReservationDetail",
                CateringReservationDetailArgs(
                    reservationTypePicker.getPickedItemId(), reservationBrandPicker.getPickedItemId(),
                    reservationStorePicker.getPickedItemId()
                ).toBundle()
            ).navigate(context, null)
        }
        // The theme is applied after the label and click handler are in place.
        ThemeManager.getInstance().applyTheme(orderBtn)
    }
}
