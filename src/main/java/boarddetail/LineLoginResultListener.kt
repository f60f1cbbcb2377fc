package boarddetail

import androidx.lifecycle.ViewModel

/**
 * Shared by the screens of one activity: the staff-board work most recently shared from it, so a
 * page coming back can tell it was shared.
 */
class LineLoginResultListener : ViewModel() {
    var lastSharedWorkId: String? = null
}
