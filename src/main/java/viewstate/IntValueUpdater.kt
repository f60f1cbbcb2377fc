/*
 * Writes each progress value it receives into its PageState's progressData.
 */
package viewstate

class IntValueUpdater(val owner: PageState) : (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.progressData.value = value
    }
}
