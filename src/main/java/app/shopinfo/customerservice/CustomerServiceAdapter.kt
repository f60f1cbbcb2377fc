/*
 * Shows a shop's customer-service contacts as a RecyclerView list, optionally followed by a
 * send-message footer row. The constructor wraps each CustomerService in an ItemWrapper once, so
 * the row list is fixed after creation. The wrapper's viewType drives getItemViewType, which in
 * turn picks the layout in onCreateViewHolder. Binding fills a CustomerServiceViewHolder according
 * to the service type, choosing title, icon, shown text, text color and a ContactClickListener
 * built with an integer code. The footer row is inflated but gets no binding here.
 */
package app.shopinfo.customerservice

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.R
import app.shopinfo.customerservice.ItemWrapper.CustomerServiceItem
import app.shopinfo.customerservice.ItemWrapper.FooterItem
import app.text.appendLink
import app.ui.LayoutInflaterHelper
import com.torlanix.data.model.shopintroduction.CustomServiceType
import com.torlanix.data.model.shopintroduction.CustomerService
import app.shopinfo.customerservice.holder.ContactClickListener
import app.shopinfo.customerservice.holder.CustomerServiceBaseViewHolder
import app.shopinfo.customerservice.holder.CustomerServiceViewHolder
import app.shopinfo.customerservice.holder.SendMessageViewHolder

/**
 * showFooter and data are read only during construction, so later changes to the source list do
 * not reach the adapter.
 */
class CustomerServiceAdapter(showFooter: Boolean, data: List<CustomerService>) : RecyclerView.Adapter<CustomerServiceBaseViewHolder>() {
    /**
     * Services in their given order, then one FooterItem when showFooter is true; for example,
     * three services with a footer give four rows, with the footer at position 3.
     */
    val items: List<ItemWrapper<*>>

    init {
        val list: MutableList<ItemWrapper<*>> = data.map { CustomerServiceItem(it) }.toMutableList()
        if (showFooter) {
            //footer
            list.add(FooterItem())
        }
        items = list
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Yields TYPE_CUSTOMER_SERVICE or TYPE_FOOTER from the wrapper, matching the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: CustomerServiceBaseViewHolder, position: Int) {
        val data = items[position]
        // Footer rows fall through without binding, and a service row whose holder is not a
        // CustomerServiceViewHolder is skipped by the safe cast.
        if ((data is CustomerServiceItem)) {
            (holder as? CustomerServiceViewHolder)?.let {
                val service = data.service
                // Holders are recycled, so the listener from an earlier binding is cleared first;
                // the OTHER colon format and unhandled types never set a new one and stay
                // non-clickable.
                it.nameView.setOnClickListener(null)

                // A null displayTime shows as blank instead of keeping text from a recycled row.
                it.timeView.text = service.displayTime ?: ""

                val note = service.note
                // Null and empty notes both hide the note view, so no blank line remains.
                if (note.isNullOrEmpty()) {
                    it.noteView.visibility = View.GONE
                } else {
                    it.noteView.visibility = View.VISIBLE
                    it.noteView.text = service.note
                }

                when (service.type) {
                    CustomServiceType.PHONE -> {
                        // For phones, name holds the number and link holds the extension; the
                        // number is shown as plain text without a span.
                        val phone = service.name ?: ""
                        val phoneExt = service.link ?: ""
                        it.titleView.text = it.context.getString(R.string.shop_customer_phone)
                        it.iconView.setImageResource(R.drawable.icon_phone)
                        it.nameView.text = phone
                        // The extension row appears only when link is non-empty, as the extension
                        // label followed by the extension in blue through appendLink.
                        if (phoneExt.isNotEmpty()) {
                            it.phoneExtView.visibility = View.VISIBLE
                            it.phoneExtView.text = SpannableStringBuilder(it.context.getString(R.string.shop_customer_phone_ext)).apply {
                                appendLink(
                                    phoneExt,
                                    ForegroundColorSpan(it.context.resources.getColor(R.color.cms_color_regularBlue, null))
                                )
                            }
                        } else {
                            it.phoneExtView.visibility = View.GONE
                        }
                        // The click listener gets the number only, never the extension.
                        it.nameView.setOnClickListener(ContactClickListener(phone, it, 4))
                    }
                    CustomServiceType.LINE -> {
                        // LINE and WHATSAPP show the id from name in blue but pass the separate
                        // link value to the click listener.
                        val lineId = service.name ?: ""
                        val lineLink = service.link ?: ""
                        it.titleView.text = it.context.getString(R.string.shop_customer_line)
                        it.iconView.setImageResource(R.drawable.icon_line)
                        it.nameView.text = SpannableStringBuilder().apply {
                            appendLink(lineId, ForegroundColorSpan(it.context.resources.getColor(R.color.cms_color_regularBlue, null)))
                        }
                        // Hidden explicitly because a recycled PHONE row may have left it visible.
                        it.phoneExtView.visibility = View.GONE
                        it.nameView.setOnClickListener(ContactClickListener(lineLink, it, 3))
                    }
                    CustomServiceType.WHATSAPP -> {
                        val whatsAppId = service.name ?: ""
                        val whatsAppLink = service.link ?: ""
                        it.titleView.text = it.context.getString(R.string.shop_customer_whatsapp)
                        it.iconView.setImageResource(R.drawable.icon_whatsapp)
                        it.nameView.text = SpannableStringBuilder().apply {
                            appendLink(whatsAppId, ForegroundColorSpan(it.context.resources.getColor(R.color.cms_color_regularBlue, null)))
                        }
                        it.phoneExtView.visibility = View.GONE
                        it.nameView.setOnClickListener(ContactClickListener(it, whatsAppLink, 0))
                    }
                    CustomServiceType.OTHER -> {
                        // A var because the plain-text case below appends the link to it.
                        var text = service.name ?: ""
                        val link = service.link ?: ""
                        var color: Int

                        it.titleView.text = it.context.getString(R.string.shop_customer_other)
                        it.iconView.setImageResource(R.drawable.icon_other_customer_service)

                        if (Patterns.EMAIL_ADDRESS.matcher(link).matches()) {
                            color = it.context.resources.getColor(R.color.cms_color_regularBlue, null)
                            it.nameView.setOnClickListener(ContactClickListener(it, link, 1))
                        } else {
                            var scheme: String? = null
                            // Any parse exception leaves scheme null, which falls through to the
                            // colon format below.
                            try {
                                val uri = Uri.parse(link)
                                scheme = uri?.scheme
                            } catch (e: Exception) {
                            }

                            // Only http and https count as web links; other schemes such as tel or
                            // mailto, and links without a scheme, are shown as text.
                            when (scheme) {
                                "http", "https" -> {
                                    color = it.context.resources.getColor(R.color.cms_color_regularBlue, null)
                                    it.nameView.setOnClickListener(ContactClickListener(it, link, 2))
                                }
                                else -> {
                                    //treat as colon format
                                    color = it.context.resources.getColor(R.color.cms_color_black, null)
                                    // For example, name "Hours" and link "9-18" become Hours, the
                                    // colon string, then 9-18, drawn in black with no click
                                    // listener.
                                    text = "$text${it.context.getString(R.string.colon)}$link"
                                }
                            }
                        }
                        // Every OTHER row goes through appendLink; only the color differs between
                        // the clickable and the plain case.
                        it.nameView.text = SpannableStringBuilder().apply {
                            appendLink(text, ForegroundColorSpan(color))
                        }
                        it.phoneExtView.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerServiceBaseViewHolder {
        val inflater = LayoutInflaterHelper.from(parent, "parent")
        return when (viewType) {
            TYPE_CUSTOMER_SERVICE -> {
                val view = inflater.inflate(R.layout.shop_info_customer_item, parent, false)
                CustomerServiceViewHolder(view)
            }
            TYPE_FOOTER -> {
                val view = inflater.inflate(R.layout.shop_info_customer_send_message_item, parent, false)
                SendMessageViewHolder(view)
            }
            else -> {
                // Fallback for view types the wrapper never produces: an empty View with no
                // layout, which onBindViewHolder leaves untouched.
                CustomerServiceBaseViewHolder(View(parent.context))
            }
        }
    }

}
