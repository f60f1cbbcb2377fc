/*
 * Holds one loyalty-point history entry as an immutable value. Hand-written equality and hashing
 * cover all eight fields, so two entries with the same data compare and hash alike.
 */
package jaltadex

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType
import java.math.BigDecimal

class LoyaltyPointTransaction(
    val code: String?,
    val date: TorlanixDate,
    val points: BigDecimal,
    val occurType: LoyaltyPointOccurType,
    val displayForOccurType: String?,
    val displayForOrderId: String?,
    val description: String?,
    val displayForOccurInfo: String?
) {
    /**
     * Fields are compared in declaration order, and the first mismatch returns false. Nullable
     * strings count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoyaltyPointTransaction) return false

        if (code != other.code) return false
        if (date != other.date) return false
        // BigDecimal equality includes scale, so points of 1.0 and 1.00 make two entries unequal.
        if (points != other.points) return false
        if (occurType != other.occurType) return false
        if (displayForOccurType != other.displayForOccurType) return false
        if (displayForOrderId != other.displayForOrderId) return false
        if (description != other.description) return false
        if (displayForOccurInfo != other.displayForOccurInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds with the usual multiplier of 31, with null fields contributing 0. It covers
        // exactly the fields equals checks, so equal entries always share a hash.
        var result = code?.hashCode() ?: 0
        result = 31 * result + date.hashCode()
        result = 31 * result + points.hashCode()
        result = 31 * result + occurType.hashCode()
        result = 31 * result + (displayForOccurType?.hashCode() ?: 0)
        result = 31 * result + (displayForOrderId?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (displayForOccurInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text begins with TransactionInfoWrapper rather than the class name, so logs show
        // that label.
        return "TransactionInfoWrapper(code=$code, date=$date, " +
                "points=$points, occurType=$occurType, " +
                "displayForOccurType=$displayForOccurType, " +
                "displayForOrderId=$displayForOrderId, " +
                "description=$description, " +
                "displayForOccurInfo=$displayForOccurInfo)"
    }
}
