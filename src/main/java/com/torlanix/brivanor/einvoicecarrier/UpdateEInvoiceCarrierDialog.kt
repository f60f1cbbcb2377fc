/*
 * Lets the user enter an e-invoice carrier code, fills the field from the view model's carrier
 * state, and hands a saved code back through carrierListener. onCreate subscribes to the view
 * model's loading, carrier, error and submitted streams. onStart sizes the window and starts a
 * fresh state fetch. The positive button submits the typed text with the format flag from the last
 * state received. An error turns the text red and shows a message until the field next gains
 * focus.
 */
package com.torlanix.brivanor.einvoicecarrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import carrier.CarrierRepositoryParams
import carrier.CarrierState
import carrier.CarrierViewModel
import carrier.CarrierViewModelFactory
import app.bootstrap.ColorResources
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import config.AppConfig
import kotlinx.coroutines.launch
import service.CarrierService
import style.CustomStyleResources
import theme.ThemeManager

class UpdateEInvoiceCarrierDialog : DialogFragment() {

    private lateinit var root: View

    /**
     * Created lazily on first access, which happens in onCreate, so context is already attached
     * when CarrierService receives it.
     */
    val viewModel by viewModels<CarrierViewModel> {
        CarrierViewModelFactory(CarrierRepositoryParams(AppConfig.instance.getShopId(), CarrierService(context)))
    }

    /**
     * These lookups depend on root, so touching any of them before onCreateView assigns it throws.
     */
    val carrierEditText: EditText by lazy { root.findViewById(IdRes2.carrier_edit_text) }
    val errorText: TextView by lazy { root.findViewById(IdRes2.carrier_error_text) }
    private val positiveBtn: TextView by lazy { root.findViewById(IdRes2.dialog_positive_btn) }
    private val negativeBtn: TextView by lazy { root.findViewById(IdRes2.dialog_negative_btn) }
    private val progressView: ProgressBar by lazy { root.findViewById(IdRes2.progress_view) }

    /**
     * This holds the last value from carrierEvent. It stays null until the first one arrives, and
     * then submit passes a null format flag.
     */
    private var carrierState: CarrierState? = null
    /**
     * This lets the focus listener skip hideError when nothing is shown.
     */
    private var hasError = false

    var carrierListener: CarrierListener? = null

    interface CarrierListener {
        fun onCarrierSelected(carrier: String)
    }

    /**
     * If context is null, the text colour stays unchanged, but the message is still shown.
     */
    fun showError(message: String) {
        hasError = true
        context?.getColor(ColorResources.cms_color_regularRed)?.let { carrierEditText.setTextColor(it) }
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    fun hideError() {
        hasError = false
        context?.getColor(ColorResources.cms_color_black)?.let { carrierEditText.setTextColor(it) }
        // INVISIBLE keeps the message's space, so the dialog's height does not change as errors
        // come and go.
        errorText.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, CustomStyleResources.CustomDialogFragment)

        // With the fragment as owner, values are delivered only once it is started, which is after
        // onCreateView has set root for the lazy views.
        viewModel.loadingState().observe(this) { isLoading ->
            progressView.isVisible = isLoading
        }
        viewModel.carrierEvent.observe(this) {
            carrierState = it
            val carrierCode = it.carrierCode
            // A null or blank code leaves the field as it is. A code of 8 characters puts the
            // cursor at index 8, after the last character.
            if (!carrierCode.isNullOrBlank()) carrierEditText.apply {
                setText(carrierCode)
                setSelection(carrierCode.length)
            }
        }
        viewModel.errorEvent.observe(this) {
            showError(it)
        }
        // A saved code goes back to the caller and closes the dialog.
        viewModel.submittedEvent.observe(this) { code ->
            carrierListener?.onCarrierSelected(code)
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(LayoutResources.dialog_set_einvoice_carrier_view, container, false)
        carrierEditText.extendSelection(0)
        // Returning focus to the field clears a shown error.
        carrierEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus && hasError) {
                    hideError()
                }
            }
        positiveBtn.setOnClickListener {
            val carrier = carrierEditText.text.toString()
            // The text is passed unchanged. Any outcome comes back through errorEvent or
            // submittedEvent.
            viewModel.submitCarrier(carrier, carrierState?.isBarCodeFormatValid)
        }
        negativeBtn.setOnClickListener {
            dismiss()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // On a screen 1080 px wide, this gives 972 px.
        val width = (dm.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The spinner is shown before the fetch starts. Because postValue is used, it appears once
        // the main thread handles the post.
        viewModel.loadingState().postValue(true)
        // This runs on every onStart, so the state is reloaded whenever the dialog becomes visible
        // again.
        viewModel.viewModelScope.launch {
            viewModel.getCarrierState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ThemeManager.getInstance().applyPrimaryButtonTheme(positiveBtn)
        ThemeManager.getInstance().applySecondaryButtonTheme(negativeBtn)
    }
}
