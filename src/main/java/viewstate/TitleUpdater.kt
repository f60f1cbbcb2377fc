/*
 * Writes each title it receives into its PageState's titleData.
 */
package viewstate

class TitleUpdater(val owner: PageState) : (String) -> Unit {
    override fun invoke(title: String) {
        owner.titleData.value = title
    }
}
