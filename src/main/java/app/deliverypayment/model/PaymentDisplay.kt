/*
 * Declares a payment display: a key, its text lines and an optional detail model.
 */
package app.deliverypayment.model

import displaymodel.DisplayModel

interface PaymentDisplay {

	val key: String

	val displayText: List<String>

	val detail: DisplayModel<*>?
}
