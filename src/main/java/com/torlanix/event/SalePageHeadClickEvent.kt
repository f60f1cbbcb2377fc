package com.torlanix.event

import com.torlanix.data.model.layout.LayoutTemplateData

/** Posted on the event bus when the picture heading a sale page list is tapped. */
class SalePageHeadClickEvent(val layoutTemplateData: LayoutTemplateData?)
