package brand;

import android.app.Activity;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

/** The brand block of the home page: filled with the brand's links and the member's points. */
public interface BrandDialog {
    void bind(Activity activity, CustomizeBrandData data, OuterPoint outerPoint);

    void show();

    /** The home page is shown again: the block catches up with a login made meanwhile. */
    void onResume();
}
