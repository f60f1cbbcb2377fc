/*
 * A labelled picker row that shows a title, the name of the current choice, and a left icon when
 * the choice id is one of two catering service types. setPickerData replaces the choices, takes
 * the first one as the pick without notifying anyone, and makes a tap open a choice dialog. A pick
 * made in the dialog or through selectItemById sets the text and pickedItemId, calls the
 * ItemClickListener and refreshes the icon. A listener set after a pick has been made is not told
 * about that pick.
 */
package com.torlanix.cms.views

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import app.bootstrap.R

import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.model.data.CmsPickItem

import util.bindView

@StabilityInferred(parameters = 0)
class CmsPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val pickerTitle: TextView by bindView(R.id.picker_title)

    private val pickerText: TextView by bindView(R.id.picker_text)

    private val leftIcon: ImageView by bindView(R.id.picker_left_image)

    /**
     * Cleared and refilled in place by setPickerData, so a dialog opened later always lists the
     * latest choices.
     */
    private val items: MutableList<CmsPickItem> = mutableListOf()

    /**
     * Null until data is set, and again after an empty list is set.
     */
    private var pickedItemId: String? = null

    private var dialog: AlertDialog? = null

    private var itemClickListener: ItemClickListener? = null

    interface ItemClickListener {

        fun onItemPicked(pickedItem: String)
    }

    init {
        View.inflate(context, R.layout.cms_picker_view, this)
    }

    /**
     * Brand or store ids and null match neither case, so the icon is hidden for them.
     */
    private fun iconResourceFor(id: String?): Int? =
        when (id) {
            CateringServiceType.TakeoutOrDelivery.value -> R.drawable.ic_takeout_or_delivery
            CateringServiceType.TableReservation.value -> R.drawable.ic_reservation_book
            else -> null
        }

    /** The choices of the picker, as last set. */
    val cmsPickItemList: List<CmsPickItem> get() = items

    /** The id picked before the choice dialog opens. */
    val oldSelectedId: String? get() = pickedItemId

    /** The choice dialog of a tap on the picker, while it shows. */
    var alertDialog: android.app.AlertDialog? = null

    /**
     * Gives "" when nothing is picked, for example after setPickerData with an empty list.
     */
    fun getPickedItemId(): String = pickedItemId.orEmpty()

    private fun hideLeftIcon() {
        leftIcon.visibility = View.GONE
    }

    /**
     * An id that is not among the items is ignored, and the text, pick and listener stay as they
     * are. A known id notifies the listener even when it is already the pick.
     */
    fun selectItemById(id: String) {
        val item = items.find { it.id == id } ?: return
        pickerText.text = item.name
        pickedItemId = item.id
        itemClickListener?.onItemPicked(item.id)

        iconResourceFor(item.id)?.let { showLeftIcon(it) } ?: hideLeftIcon()
    }


    fun setPickerData(
        title: String,
        data: List<CmsPickItem>
    ) {
        items.clear()
        items.addAll(data)

        // The first item becomes the pick silently, and callers then call selectItemById to notify
        // the listener.
        pickedItemId = data.firstOrNull()?.id
        pickerTitle.text = title
        pickerText.text = data.firstOrNull()?.name.orEmpty()

        iconResourceFor(pickedItemId)?.let { showLeftIcon(it) } ?: hideLeftIcon()

        // Each call replaces the previous tap handler, so the dialog shows the newest title.
        setOnClickListener {
            dialog = CmsPickerDialogFragment.show(
                context,
                title,
                items
            ) { _, item, _ ->
                pickerText.text = item.name
                pickedItemId = item.id
                itemClickListener?.onItemPicked(item.id)
                // Closes whatever CmsPickerDialogFragment.show returned for this tap.
                dialog?.dismiss()

                iconResourceFor(item.id)?.let { showLeftIcon(it) } ?: hideLeftIcon()
            }
        }
    }

    private fun showLeftIcon(res: Int) {
        leftIcon.visibility = View.VISIBLE
        leftIcon.setImageDrawable(context.getDrawable(res))
    }

    companion object {
        /** A choice of the dialog was tapped: it becomes the pick and the dialog closes. */
        fun onPickItemClick(view: CmsPickerView, item: CmsPickItem, clicked: View) {
            // Going through selectItemById ignores unknown ids and still notifies the listener.
            view.selectItemById(item.id)
            view.alertDialog?.dismiss()
        }
    }

    fun setItemClickListener(
        onClickListener: ItemClickListener
    ) {
        this.itemClickListener = onClickListener
    }

}
