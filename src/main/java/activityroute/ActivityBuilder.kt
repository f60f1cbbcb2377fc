package activityroute

/** Options of a route that opens an activity: intent flags, transition, request code (-1: none). */
class ActivityBuilder {
    var enterAnim = 0
    var exitAnim = 0
    var flags = 0
        private set
    var requestCode = -1
        private set

    fun flags(flags: Int) {
        this.flags = this.flags or flags
    }

    fun startForResult(requestCode: Int) {
        this.requestCode = requestCode
    }
}
