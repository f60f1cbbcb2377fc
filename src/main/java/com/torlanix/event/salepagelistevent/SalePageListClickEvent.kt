package com.torlanix.event.salepagelistevent

import com.torlanix.data.model.salepage.SalePageShort

/** Posted on the event bus when a sale page card of a list is tapped. */
class SalePageListClickEvent(val salePageShort: SalePageShort?)
