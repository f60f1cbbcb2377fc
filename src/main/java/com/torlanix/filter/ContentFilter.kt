package com.torlanix.filter

/** What a content screen is told to show next: the main screen's actions. */
typealias ContentFilter = com.torlanix.MainViewModel.Action
