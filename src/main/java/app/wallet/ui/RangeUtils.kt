/*
 * Comparison and range helpers for floats, longs, ints and comparables. They cover min and max,
 * progression stepping, clamping into bounds, half-open ranges and a parallelism check.
 */
package app.wallet.ui

public fun maxOfFloat(a: Float, b: Float): Float {
    // When a equals b, or when either argument is NaN, the comparison is false and a is returned.
    return if (a < b) b else a
}

public fun minOfFloat(a: Float, b: Float): Float {
    // When a equals b, or when either argument is NaN, the comparison is false and a is returned.
    return if (a > b) b else a
}

public fun minOfLong(a: Long, b: Long): Long {
    return if (a > b) b else a
}

public fun IntProgression.step(step: Int): IntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // The new step keeps the receiver's direction, so (10 downTo 1).step(3) becomes
    // fromClosedRange(10, 1, -3), which gives 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

public infix fun Int.downTo(to: Int): IntProgression {
    // If to is larger than the receiver, the result is empty; for example, 1 downTo 3 has no
    // elements.
    return IntProgression.fromClosedRange(this, to, -1)
}

public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * A null bound leaves that side open, and the empty-range check runs only when both bounds are
 * given. For example, 5.coerceIn(null, 3) returns 3.
 */
public fun <T : Comparable<T>> T.coerceIn(minimumValue: T?, maximumValue: T?): T {
    if (minimumValue != null && maximumValue != null) {
        if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        if (this < minimumValue) return minimumValue
        if (this > maximumValue) return maximumValue
    } else {
        if (minimumValue != null && this < minimumValue) return minimumValue
        if (maximumValue != null && this > maximumValue) return maximumValue
    }
    return this
}

public fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    // The range's own lessThanOrEquals decides the order, not compareTo, and the value comes back
    // unchanged unless it lies strictly outside.
    return if (range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this)) range.start
    else if (range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive)) range.endInclusive
    else this
}

public fun Int.until(to: Int): IntRange {
    // Computing to - 1 would overflow at Int.MIN_VALUE, so that case returns an empty range. For
    // example, 0.until(3) gives 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return this .. (to - 1)
}

public fun checkParallelism(parallelism: Int) {
    // Zero or a negative level throws IllegalArgumentException.
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}
