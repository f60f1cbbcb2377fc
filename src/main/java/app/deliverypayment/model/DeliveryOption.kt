/*
 * Declares a delivery choice by its integer sort order and display count.
 */
package app.deliverypayment.model

interface DeliveryOption {

	val sortOrder: Int

	val displayCount: Int
}
