package com.torlanix.event

/** Posted on the event bus when the content holder's back button is pressed. */
class ContentHolderBackPressEvent
