/*
 * Shows a frameless, fixed-width dialog with a big title, a title, a subtitle and two buttons, all
 * from one inflated layout. onCreate picks the style, onCreateView inflates the layout into root
 * and wires the buttons, onStart sizes the window, and onViewCreated fills the texts from the
 * arguments. The views are lazy lookups on root, so they work only after onCreateView assigns it.
 */
package com.torlanix.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.shophome.ShopHomeDialogClickListener
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import style.CustomStyleResources
import m4.DensityUtils
import theme.ThemeManager

class ShopHomeDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; reading any of the lazy views below before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var root: View
    var listener: Listener? = null
    private val bigTitleView: TextView by lazy { root.findViewById(IdRes2.shop_home_dialog_big_title) }
    private val titleView: TextView by lazy { root.findViewById(IdRes2.shop_home_dialog_title) }
    private val subTitleView: TextView by lazy { root.findViewById(IdRes2.shop_home_dialog_sub_title) }
    private val positiveButton: TextView by lazy { root.findViewById(IdRes2.shop_home_dialog_positive_btn) }
    private val negativeButton: TextView by lazy { root.findViewById(IdRes2.shop_home_dialog_negative_btn) }

    interface Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, CustomStyleResources.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(LayoutResources.shop_home_coupon_dialog_view, container, false)
        // The positive button's listener is built with index 0 and the negative button's with
        // index 1, each holding this fragment.
        positiveButton.setOnClickListener(ShopHomeDialogClickListener(this, 0))
        negativeButton.setOnClickListener(ShopHomeDialogClickListener(this, 1))
        ThemeManager.getInstance().applyButtonTheme(positiveButton)
        return root
    }

    override fun onStart() {
        super.onStart()
        val screenWidth = DensityUtils.dpToPx(
            280f,
            requireContext().resources.displayMetrics
        )
        // Width is 280 dp turned into pixels for the current density, and height wraps the
        // content; the safe calls skip this when there is no dialog or window.
        dialog?.window?.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle or key yields an empty string, and the title is read as a CharSequence
        // so that styled text keeps its spans.
        val bigTitle = arguments?.getString("ShopHomeDialogFragment.BigTittle", "") ?: ""
        val title = arguments?.getCharSequence("ShopHomeDialogFragment.Tittle", "") ?: ""
        val subTitle = arguments?.getString("ShopHomeDialogFragment.SubTittle", "") ?: ""
        val positiveText = arguments?.getString("ShopHomeDialogFragment.PositiveText", "") ?: ""
        bigTitleView.text = bigTitle
        titleView.text = title
        subTitleView.text = subTitle
        positiveButton.text = positiveText

        super.onViewCreated(view, savedInstanceState)
    }
}
