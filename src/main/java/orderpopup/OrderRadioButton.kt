/*
 * A RadioButton for the order sheet that carries an OrderItem in data and is styled in code. Its
 * init sets full-width RadioGroup layout params 44dp tall and passes the black-94 colour and white
 * to ViewUtils.setColors.
 */
package orderpopup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import m4.DensityUtils
import orderitem.OrderItem
import app.bootstrap.ColorResources
import app.bootstrap.StyleResources
import app.ui.tradesorder.ViewUtils

@SuppressLint("AppCompatCustomView")
class OrderRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = StyleResources.NewOrderRadioButtonStyle
) : RadioButton(context, attrs, defStyleAttr, defStyleRes) {

    var data: OrderItem? = null

    init {
        // metrics is a getter with no backing field, so it works here in init even though it is
        // declared below.
        layoutParams =
            RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(44f, metrics))
        ViewUtils.setColors(
            this,
            context.getColor(ColorResources.cms_color_black_94),
            Color.WHITE
        )
    }

    private val metrics: DisplayMetrics
        get() = resources.displayMetrics

    fun setButtonText(data: String) {
        text = data
    }
}
