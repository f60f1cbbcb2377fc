/*
 * A favourite toggle that stacks an inactive and an active icon view in a FrameLayout and switches
 * between them. setChecked has two paths. It can build and play a fresh 600 ms AnimatorSet for
 * each toggle. When animation is off or a set is already running, it instead cancels the set and
 * snaps both icons to their resting values through applyCheckedState. setCheckWithoutAnimation
 * reuses that snapping path by briefly clearing enableAnimation. The init block builds both icons,
 * colours them from the theme, sizes them from the layout's textSize and shows the unchecked
 * state.
 */
package com.torlanix.productcard.view.component

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.views.custom.IconTextView
import theme.ThemeManager
import ph.ToggleAnimatorListener
import q8.IconFont
import rd.ClickListener

@StabilityInferred(parameters = 0)
class ProductCardFavButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0) {
    private val inactiveIcon: IconTextView
    private val activeIcon: IconTextView
    private var animatorSet: AnimatorSet
    /**
     * Last requested state. It is updated even while an animation toward it is still running, so
     * the next call compares against that target rather than against what is on screen.
     */
    private var checked: Boolean = false
    /**
     * Read on every setChecked call and set to true in init.
     */
    var enableAnimation: Boolean = false

    fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            // A toggle that arrives while a set is running falls to the else branch, which cancels
            // the set and jumps straight to the new state instead of starting a second set.
            if (this.enableAnimation && !animatorSet.isRunning()) {
                // A new set per toggle, because playTogether adds children to a set and reusing
                // one would keep the previous toggle's animators in it.
                animatorSet = AnimatorSet()
                animatorSet.addListener(ToggleAnimatorListener(this))
                if (checked) {
                    animatorSet.setDuration(600)
                    animatorSet.setInterpolator(DecelerateInterpolator())
                    // These hold the active icon's scale at 1. The unchecked animation leaves it
                    // at 0, so this brings it back to full size while it fades in.
                    val scaleUpX: ObjectAnimator = ObjectAnimator.ofFloat(activeIcon, "ScaleX", 1.0f, 1.0f, 1.0f)
                    val scaleUpY: ObjectAnimator = ObjectAnimator.ofFloat(activeIcon, "ScaleY", 1.0f, 1.0f, 1.0f)
                    val scaleDownX1: ObjectAnimator = ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1.2f, 1.0f)
                    val scaleDownY1: ObjectAnimator = ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1.2f, 1.0f)
                    scaleDownX1.setInterpolator(AnticipateOvershootInterpolator())
                    scaleDownY1.setInterpolator(AnticipateOvershootInterpolator())
                    // Active icon alpha keyframes 0, 0, 1 keep it invisible for the first half of
                    // the progress and fade it in over the second half. Meanwhile the whole
                    // button's scale runs 0.8, 1.2, 1.0.
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(activeIcon, "alpha", 0.0f, 0.0f, 1.0f),
                        scaleUpX,
                        scaleUpY,
                        scaleDownX1,
                        scaleDownY1
                    )
                } else {
                    animatorSet.setDuration(600)
                    animatorSet.setInterpolator(DecelerateInterpolator())
                    // The active icon shrinks to 0 and fades out while the inactive icon fades in.
                    // The button's own scale is pinned at 1 for the duration.
                    val scaleDownX: ObjectAnimator = ObjectAnimator.ofFloat(activeIcon, "ScaleX", 1.0f, 0.0f)
                    val scaleDownY: ObjectAnimator = ObjectAnimator.ofFloat(activeIcon, "ScaleY", 1.0f, 0.0f)
                    val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(this, "ScaleX", 1.0f, 1.0f)
                    val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(this, "ScaleY", 1.0f, 1.0f)
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(activeIcon, "alpha", 1.0f, 0.0f),
                        scaleDownX,
                        scaleDownY,
                        ObjectAnimator.ofFloat(inactiveIcon, "alpha", 0.0f, 1.0f),
                        scaleX,
                        scaleY
                    )
                }
                animatorSet.start()
            } else {
                // Cancelling first stops a running set from writing alpha or scale over the values
                // applied next.
                animatorSet.cancel()
                applyCheckedState(checked)
            }
        }
        this.checked = checked
    }

    /**
     * Clears enableAnimation so setChecked takes the cancel-and-snap branch, then restores the
     * caller's setting.
     */
    fun setCheckWithoutAnimation(checked: Boolean) {
        val enable: Boolean = this.enableAnimation
        this.enableAnimation = false
        setChecked(checked)
        this.enableAnimation = enable
    }

    /**
     * Resting values for one state: the hidden icon is GONE with alpha 0 and the shown one is
     * VISIBLE with alpha 1. In both cases the active icon's scale is reset to 1, so a later
     * checked animation starts from full size.
     */
    private fun applyCheckedState(checked: Boolean) {
        if (checked) {
            inactiveIcon.setVisibility(View.GONE)
            activeIcon.setVisibility(View.VISIBLE)
            activeIcon.setScaleX(1.0f)
            activeIcon.setScaleY(1.0f)
            inactiveIcon.setAlpha(0.0f)
            activeIcon.setAlpha(1.0f)
        } else {
            activeIcon.setVisibility(View.GONE)
            inactiveIcon.setVisibility(View.VISIBLE)
            activeIcon.setScaleX(1.0f)
            activeIcon.setScaleY(1.0f)
            activeIcon.setAlpha(0.0f)
            inactiveIcon.setAlpha(1.0f)
        }
    }

    init {
        inactiveIcon = IconTextView(context)
        // In edit mode (layout preview) a plain character is shown instead of the IconFont glyph.
        if (inactiveIcon.isInEditMode()) {
            inactiveIcon.setText("❤")
        } else {
            inactiveIcon.setText(IconFont.icon_common_fav)
        }
        inactiveIcon.setGravity(Gravity.CENTER)
        addView(inactiveIcon)
        activeIcon = IconTextView(context)
        if (activeIcon.isInEditMode()) {
            activeIcon.setText("❤")
        } else {
            activeIcon.setText(IconFont.icon_common_fav_active)
        }
        activeIcon.setGravity(Gravity.CENTER)
        addView(activeIcon)
        this.animatorSet = AnimatorSet()
        // Each animated toggle gets a fresh AnimatorSet with this same kind of listener.
        animatorSet.addListener(ToggleAnimatorListener(this))
        enableAnimation = true
        checked = false
        // ThemeManager is skipped in edit mode, so previews keep the default text colours.
        if (!isInEditMode) {
            activeIcon.setTextColor(ThemeManager.getInstance().getActiveIconColor())
            inactiveIcon.setTextColor(ThemeManager.getInstance().getInactiveIconColor())
        }
        // Reads only android:textSize. With a one-entry attribute array its value sits at index 0,
        // and iconSize is -1 when the layout does not set it. recycle must come after the read.
        val a: TypedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
        val iconSize: Int = a.getDimensionPixelSize(0, -1)
        a.recycle()
        activeIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize.toFloat())
        inactiveIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize.toFloat())
        // Starts unchecked: the inactive icon is visible and the active icon is GONE.
        applyCheckedState(checked)
        setOnClickListener(ClickListener(this))
    }
}
