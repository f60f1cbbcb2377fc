package com.garravio.sdk.wallet

/**
 * A call of the card page's triggerApp: the event name and its decoded data.
 */
data class TriggerPayload(val action: String, val data: Any?)
