package wg

/** The row shown when a sale page has no reviews yet. */
class EmptyReviewItem
