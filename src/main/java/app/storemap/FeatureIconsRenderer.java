/*
 * Adds one small text tag to a StackLayout for each service a store location offers: location
 * pickup, credit card, Wi-Fi, parking and travel card, in that order. The pickup tag gets the
 * theme's highlight tag style and the others the plain tag style.
 */
package app.storemap;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.ui.StackLayout;

import java.util.ArrayList;

import app.bootstrap.StringRes2;
import app.ui.click.DimensionUtils;

import m4.DensityUtils;
import theme.ThemeManager;

public class FeatureIconsRenderer {
    public void showFeatures(Context context, StackLayout stackLayout, LocationListDataList locationListDataList) {
        // The anonymous subclass fills the list in its instance initializer. The int-valued
        // services count as offered only when they equal exactly 1, so 0 or any other value leaves
        // that tag out.
        final ArrayList<Integer> services = new ArrayList<Integer>() {
            {
                if (locationListDataList.getIsAvailableLocationPickup())
                    add(StringRes2.storedetail_locationpickup);

                if (locationListDataList.getCreditCard() == 1)
                    add(StringRes2.storedetail_creditcard);

                if (locationListDataList.getWifi() == 1)
                    add(StringRes2.storedetail_wifi);

                if (locationListDataList.getParking() == 1)
                    add(StringRes2.storedetail_parking);

                if (locationListDataList.isAcceptTravelCard())
                    add(StringRes2.storedetail_travelcard);
            }
        };

        // A single params object is shared by every tag; WRAP_CONTENT leaves placement to the
        // StackLayout.
        StackLayout.StackLayoutParams layoutParams = new StackLayout.StackLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (Integer serviceTextRes : services) {
            TextView textView = new TextView(context);
            textView.setText(serviceTextRes);
            textView.setTextSize(12f);
            textView.setLayoutParams(layoutParams);
            // Left and bottom padding come from DensityUtils and top and right from
            // DimensionUtils, each asked for 4dp.
            textView.setPadding(
                    DensityUtils.dpToPx(4, context.getResources().getDisplayMetrics()),
                    DimensionUtils.dpToPx(context, 4f),
                    DimensionUtils.dpToPx(context, 4f),
                    DensityUtils.dpToPx(4, context.getResources().getDisplayMetrics()));
            // Tags are appended after whatever the layout already holds, and nothing is removed
            // first, so a second call on the same layout adds a second set.
            stackLayout.addView(textView);

            if (serviceTextRes == StringRes2.storedetail_locationpickup) {
                ThemeManager.getInstance().applyHighlightTagStyle(textView);
            } else {
                ThemeManager.getInstance().applyTagStyle(textView);
            }
        }
    }
}
