/*
 * Resizes the control's quantity layout on each animation frame by setting its width and
 * requesting a relayout. Both mode branches run identical code.
 */
package app.category.view

import android.animation.ValueAnimator
import com.torlanix.category.ui.ProductCartQtyControlView

class QtyWidthAnimator(val qtyControl: ProductCartQtyControlView,
        val mode:Int
):ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(mode){
            0->{
                // animatedValue is cast to Int, so the driving animator must produce Int values;
                // float values would throw ClassCastException here.
                qtyControl.binding.qtyLayout.layoutParams.width = animation.animatedValue as Int
                qtyControl.binding.qtyLayout.requestLayout()
            }else->{
                qtyControl.binding.qtyLayout.layoutParams.width = animation.animatedValue as Int
                qtyControl.binding.qtyLayout.requestLayout()
            }
        }
    }
}
