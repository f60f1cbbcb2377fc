package pointitem

/** The activity period and the gift exchange period, as shown. */
class MyPointDateItem(
    @JvmField val activityTime: String,
    @JvmField val exchangeTime: String,
) : MyPointItem(0)
