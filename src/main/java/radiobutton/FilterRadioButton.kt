package radiobutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import boardfilter.FilterItem

/** One choice of a filter dropdown, carrying the filter it stands for. */
class FilterRadioButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatRadioButton(context, attrs, defStyleAttr) {

    var data: FilterItem? = null

    fun setButtonText(text: String) {
        this.text = text
    }
}
