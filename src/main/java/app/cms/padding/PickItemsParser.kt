package app.cms.padding

import android.content.Context

/**
 * Holds the context the catering pickers read their item names with.
 */
class PickItemsParser(val context: Context)
