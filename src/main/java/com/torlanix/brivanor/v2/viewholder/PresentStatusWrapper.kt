package com.torlanix.brivanor.v2.viewholder

import com.torlanix.data.model.brivanor.PresentStatus

/** The three present statuses of the member zone, loaded together. */
class PresentStatusWrapper {
    var nonVipOpenCardStatus: PresentStatus? = null
    var openCardStatus: PresentStatus? = null
    var birthdayStatus: PresentStatus? = null
}
