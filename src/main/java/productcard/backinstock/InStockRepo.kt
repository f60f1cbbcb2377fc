/*
 * Wraps one InStockDataStore, kept private, for the view model.
 */
package productcard.backinstock

class InStockRepo(private val dataSource: InStockDataStore) {

}
