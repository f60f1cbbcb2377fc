/*
 * Responds to a staff board item tapped on the product page. It first logs an analytics event
 * carrying the item id, the related-work board label, the sale page label and the sale page id. It
 * then opens the staff board detail screen for that item.
 */
package product.firstscreen.handler;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import app.bootstrap.StringRes2;
import app.navigation2.Navigator;
import navigation.ActionCommand;
import navigation.target.ContentFragmentNavigation;
import staffboard.ui.StaffBoardListener;
import analytics.AnalyticsTracker;
import z6.StaffBoardItem;

/**
 * 點擊作者看板
 */
public class ProductStaffBoardHandler implements StaffBoardListener {
    public final ProductFirstScreenFragment fragment;

    public ProductStaffBoardHandler(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStaffBoardAction(StaffBoardItem item) {
        AnalyticsTracker.INSTANCE.get()
                .trackFaEvent(
                        fragment.getString(StringRes2.fa_staff_board_related),
                        item.id,
                        fragment.getString(StringRes2.fa_board_salepage_related_work),
                        fragment.getString(StringRes2.fa_sale_page),
                        String.valueOf(fragment.salePageId),
                        null
                );

        // The command built from the item's id and type is cast to a content fragment navigation
        // and opened with the fragment's context; any other command type would throw
        // ClassCastException.
        ActionCommand command = Navigator.createStaffBoardDetail(item.id, item.type);
        ((ContentFragmentNavigation) command).open(fragment.getContext());
    }
}
