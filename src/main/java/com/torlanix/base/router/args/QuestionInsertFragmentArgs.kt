package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the page where the member asks the shop a new question: it takes none. */
class QuestionInsertFragmentArgs : NavArgs {

    fun toBundle(): Bundle = Bundle()
}
