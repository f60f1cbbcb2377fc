/*
 * An empty event whose arrival shows the shop-closed notice dialog.
 */
package app.bootstrap

class StabilityMarker
