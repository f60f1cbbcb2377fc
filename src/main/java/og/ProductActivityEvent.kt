package og

/** The "see all activities" row shown under the first five applicable activities. */
class ProductActivityEvent
