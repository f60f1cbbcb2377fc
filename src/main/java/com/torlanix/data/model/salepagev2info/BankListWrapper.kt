package com.torlanix.data.model.salepagev2info

/**
 * A pay type's banks (instalments or a card payment) as shown on the product's payment list.
 */
data class BankListWrapper(
    val payType: String,
    val displayName: String,
    val bankList: List<String>,
    val hasInterest: Boolean,
)
