/*
 * Opens, on tap, a web page with controls. Its URL is built from the shop id, the row position and
 * the overseas flag.
 */
package app.deliverypayment.view

import android.view.View
import a6.LineConfig
import app.navigation2.Navigator
import config.AppConfig

/**
 * Click listener for overseas delivery shipping rows.
 */
class OverseasClickListener(
	private val position: Int,
	private val useOverseas: Boolean,
	private val owner: DeliveryPaymentView2
) : View.OnClickListener {
	override fun onClick(v: View) {
		val url = LineConfig.buildOverseaUrl(AppConfig.AppSettingsInstance.getShopId(), position, useOverseas)
		Navigator.openWebViewWithControls(owner.context, url, true)
	}
}
