/*
 * A ViewModelProvider factory that builds ReminderState from the given tags and trace manager, the
 * only model class it accepts.
 */
package tagcategorymodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import productcard.TraceManager

/** Builds the tag category's view model for [tags]. */
class RelatedCategoryItem(
    private val tags: List<String>,
    private val traceManager: TraceManager,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ReminderState::class.java)) {
            return ReminderState(tags, traceManager) as T
        }
        // Any other requested class is rejected with IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
