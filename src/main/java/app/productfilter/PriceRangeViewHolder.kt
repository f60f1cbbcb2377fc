/*
 * Shows a price range row: a hint built from the item's lower and upper prices, currency labels,
 * and two edit fields whose text is written back into the bound PriceRangeItem as the user types.
 * The watchers point at the current item and are switched off while bind fills the fields. A focus
 * change sets focused so that the next scroll leaves the keyboard open; any other scroll hides it.
 * Detaching also hides the keyboard and unregisters the scroll listener.
 */
package app.productfilter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.bootstrap.R
import filterwrapper.FilterItem
import price.PriceFormatHelper
import viewfinder.ViewFinder.find

class PriceRangeViewHolder(itemView: View) : FilterViewHolder(itemView) {

    val priceRangeHint by find<View>(itemView, R.id.product_filter_price_range_hint)

    val lowerBoundTitle by find<View>(itemView, R.id.product_filter_lower_bound_title)

    val upperBoundTitle by find<View>(itemView, R.id.product_filter_upper_bound_title)

    val lowerBoundEdit by find<View>(itemView, R.id.product_filter_lower_bound_edit_text)

    val upperBoundEdit by find<View>(itemView, R.id.product_filter_upper_bound_edit_text)

    val priceRangeDivider by find<View>(itemView, R.id.product_filter_price_range_divider)

    /**
     * One watcher per field is created once and pointed at a new item on each bind, so recycling
     * never adds extra watchers to the fields.
     */
    val lowerWatcher = LowerBoundWatcher()

    val upperWatcher = UpperBoundWatcher()

    /**
     * Set by FocusChangeListener and cleared by ScrollChangedListener after it lets one scroll
     * pass without hiding the keyboard.
     */
    var focused = false

    init {
        val scrollListener = ScrollChangedListener(this, itemView)
        val attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                // Hides the keyboard first so it does not stay open for a field that has left the
                // screen.
                hideKeyboard(itemView)
                v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }

            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }
        }
        itemView.addOnAttachStateChangeListener(attachListener)

        lowerBoundEditText().addTextChangedListener(lowerWatcher)
        lowerBoundEditText().onFocusChangeListener =
                FocusChangeListener(this,0)

        upperBoundEditText().addTextChangedListener(upperWatcher)
        upperBoundEditText().onFocusChangeListener =
                FocusChangeListener(this,1)
    }

    override fun bind(wrapper: FilterItem) {
        if (wrapper is FilterItem.PriceRangeItem) {

            if (wrapper.hideDivider) {
                priceRangeDivider.visibility = View.INVISIBLE
            } else {
                priceRangeDivider.visibility = View.VISIBLE
            }

            // The watchers write into this same item, and bind restores the fields from it, so
            // typed text survives recycling.
            lowerWatcher.range = wrapper
            upperWatcher.range = wrapper

            // Keep the watchers from writing back while the fields are filled in
            lowerWatcher.enabled = false
            upperWatcher.enabled = false

            // The hint is three string resources joined together; the middle one is formatted with
            // the currency symbol plus the lower price, and the upper price.
            val context = itemView.context
            val priceFormat = PriceFormatHelper

            (priceRangeHint as TextView).text =
                    context.getString(R.string.search_price_range_1) +
                            priceFormat.run {
                            context.getString(R.string.search_price_range_2,
                                    currencySymbol() + formatPrice(wrapper.lowerPrice),
                                    "${formatPrice(wrapper.upperPrice)}")
                    } +
                            context.getString(R.string.search_price_range_3)

            (lowerBoundTitle as TextView).text = priceFormat.currencySymbol()
            (upperBoundTitle as TextView).text = priceFormat.currencySymbol()

            // Restores text typed earlier from the item; the watchers are still off, so this does
            // not write back.
            lowerBoundEditText().setText(wrapper.lowerText)
            upperBoundEditText().setText(wrapper.upperText)

            // Switched back on only after setText, so only later user edits update the item.
            lowerWatcher.enabled = true
            upperWatcher.enabled = true
        }
    }

    /**
     * After each edit, copies the field's full text into range.lowerText as it is, with no parsing
     * or checks; does nothing while disabled or before the first bind, when range is null.
     */
    class LowerBoundWatcher : TextWatcher {

        var range: FilterItem.PriceRangeItem? = null
        var enabled = true

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (enabled) {
                range?.apply {
                    lowerText = s.toString()
                }
            }
        }
    }

    /**
     * Mirrors LowerBoundWatcher for the upper field, writing into range.upperText.
     */
    class UpperBoundWatcher : TextWatcher {

        var range: FilterItem.PriceRangeItem? = null
        var enabled = true

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            if (enabled) {
                range?.apply {
                    upperText = s.toString()
                }
            }
        }
    }

    fun lowerBoundEditText(): EditText = (lowerBoundEdit as EditText)

    fun upperBoundEditText(): EditText = (upperBoundEdit as EditText)

    /**
     * Does nothing when the view, its context or the input method service is missing; otherwise
     * asks the service to hide the keyboard for the view's window with no flags.
     */
    fun hideKeyboard(view: View?) {
        val context = view?.context
        val service = context?.getSystemService(Context.INPUT_METHOD_SERVICE)
        val manager =
                if (service is InputMethodManager) {
                    service
                } else {
                    null
                }
        manager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }
}
