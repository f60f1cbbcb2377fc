/*
 * Extends ViewFlipper so that horizontal flings switch slides, using a forward animation pair for
 * next and a reverse pair for previous. The flipper also draws a row of dot indicators over its
 * children. The same GestureDetector serves both interception and touch handling. Every touch path
 * asks the optional parent ViewPager not to intercept, so the pager does not steal banner swipes.
 * Automatic flipping starts only when autoFlippable allows it.
 */
package com.torlanix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import components.ViewLayoutChangeListener
import monitoring.UserTracker

/**
 * ViewFlipper to handle the listeners like onTouch and the animation for flipping
 */
class BannerViewFlipper : ViewFlipper {

    /**
     * Checked only in startFlipping. Setting it to false does not stop flipping that is already
     * running.
     */
    var autoFlippable = true

    var parentViewPager: ViewPager? = null

    private var indicatorPaint = Paint()

    /**
     * None turns off indicator drawing entirely.
     */
    var indicatorGravity: IndicatorGravity = IndicatorGravity.Center

    /**
     * The gap in pixels between the bottom edge and the lowest point of the dots.
     */
    var indicatorPaddingBottom = 10f

    private var gestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only horizontal travel over 50px counts. A swipe from x=300 to x=200 shows the next
            // slide, and one from 200 to 300 shows the previous one.
            if (e1.x - e2.x > 50) {
                showNextSlide()
            } else if (e2.x - e1.x > 50) {
                showPreviousSlide()
            }
            // The fling is reported as consumed even when neither threshold is met.
            return true
        }
    }

    private var inAnimation: Animation
    private var outAnimation: Animation
    private var inReverseAnimation: Animation
    private var outReverseAnimation: Animation
    private var gestureDetector: GestureDetector

    constructor(context: Context) : super(context) {
        indicatorPaint.isAntiAlias = true
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.flipin)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.flipout)
        inReverseAnimation = AnimationUtils.loadAnimation(context, R.anim.flipin_reverse)
        outReverseAnimation = AnimationUtils.loadAnimation(context, R.anim.flipout_reverse)
        gestureDetector = GestureDetector(getContext(), gestureListener)
        // Forward animations are the default until a reverse swipe replaces them.
        setInAnimation(inAnimation)
        setOutAnimation(outAnimation)

        val layoutChangeListener = ViewLayoutChangeListener(this)
        addOnLayoutChangeListener(layoutChangeListener)
    }

    fun showNextSlide() {
        // Both flip directions overwrite the animations, so each must set its own pair before
        // flipping.
        setInAnimation(inAnimation)
        setOutAnimation(outAnimation)
        showNext()
    }

    fun showPreviousSlide() {
        setInAnimation(inReverseAnimation)
        setOutAnimation(outReverseAnimation)
        showPrevious()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // A single slide gets no dots.
        if (childCount > 1 && indicatorGravity !== IndicatorGravity.None) {
            val circleDiameter = 10f
            val circleInterval = 25f
            val width = this.width.toFloat()

            var currentCenterX = when (indicatorGravity) {
                // With width 300 and 3 children, the row starts at 300 - 3*35 = 195, so dots fall
                // at 195, 230 and 265. Left starts the first dot centred on x=0.
                IndicatorGravity.Right -> width - childCount * (circleDiameter + circleInterval)
                IndicatorGravity.Left -> 0f
                else -> width / 2 - (childCount * (circleDiameter + circleInterval) - 15f) / 2 + circleDiameter
            }

            // Each dot is drawn with radius circleDiameter, so 10px padding puts the centre at
            // height - 20.
            val currentCenterY = this.height - indicatorPaddingBottom - circleDiameter

            canvas.save()

            var i = 0
            while (i < childCount) {
                // The dot for displayedChild is drawn black and all others light grey.
                if (i == this.displayedChild) {
                    indicatorPaint.color = ContextCompat.getColor(context, R.color.cms_color_black)
                    canvas.drawCircle(currentCenterX, currentCenterY, circleDiameter, indicatorPaint)
                } else {
                    indicatorPaint.color = Color.parseColor("#D8D8D8")
                    canvas.drawCircle(currentCenterX, currentCenterY, circleDiameter, indicatorPaint)
                }
                currentCenterX += circleDiameter + circleInterval
                i++
            }
            canvas.restore()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs for every event, down included, before any child or detector sees it.
        parentViewPager?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            parentViewPager?.requestDisallowInterceptTouchEvent(true)
            // Returning the detector's result means the flipper steals the gesture only once the
            // detector reports it handled.
            gestureDetector.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the detector is recorded and the event treated as
            // not handled, rather than crashing.
            UserTracker.getInstance().recordException(Exception("BannerViewFlipper_onInterceptTouchEvent: $e"))
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            parentViewPager?.requestDisallowInterceptTouchEvent(true)
            gestureDetector.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            UserTracker.getInstance().recordException(Exception("BannerViewFlipper_onTouchEvent: $e"))
            e.printStackTrace()
            false
        }
    }

    fun setFlipperBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
    }

    fun setIsAutoFlippable(autoFlippable: Boolean) {
        this.autoFlippable = autoFlippable
    }

    /**
     * Gates both XML autoStart and direct calls, since either reaches this override.
     */
    override fun startFlipping() {
        if (autoFlippable) {
            super.startFlipping()
        }
    }

    enum class IndicatorGravity {
        Right,
        Center,
        Left,
        None
    }
}
