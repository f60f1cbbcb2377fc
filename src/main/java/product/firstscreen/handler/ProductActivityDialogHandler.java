/*
 * Opens a dialog listing the sale page's applicable activities when the activity row is clicked.
 * Any dialog the fragment already holds is dismissed first. A new dialog view is then built with a
 * vertical list whose adapter is filled from the fragment's activity list. The fragment becomes
 * the dialog's callback, and the new dialog is stored back on the fragment so the next click can
 * close it.
 */
package product.firstscreen.handler;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import java.util.ArrayList;

import app.bootstrap.LayoutResources;
import product.activitydialog.ProductActivityDialog;
import product.activitydialog.ProductActivityDialogView;
import product.activitydialog.ProductActivityItemViewHolder;
import product.activitydialog.ActivityClickListener;
import og.ProductActivityEvent;
import ui.multitype.ItemClickListener;
import multitype.MultiTypeAdapter;

/**
 * 產品活動
 */
public class ProductActivityDialogHandler implements ItemClickListener {
    public final ProductFirstScreenFragment fragment;

    public ProductActivityDialogHandler(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Object data, int index) {
        // 活動
        ProductActivityEvent model = (ProductActivityEvent) data;

        // Dismissing the earlier dialog keeps repeated taps from stacking several activity
        // dialogs.
        if (fragment.activityDialog != null) {
            fragment.activityDialog.dismiss();
        }
        // 顯示全部活動
        FragmentActivity context = fragment.getActivity();
        // The list is read at click time, so the dialog starts with whatever activities the
        // fragment holds at that moment.
        ArrayList<ProductApplicableActivityDetailModel> activities = fragment.applicableActivities;
        ProductActivityDialog dialog = new ProductActivityDialog(context);
        ProductActivityDialogView view = new ProductActivityDialogView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Registers the only row type the list holds, so every activity entry is drawn by the
        // activity item view holder.
        adapter.register(ProductApplicableActivityDetailModel.class, ProductActivityItemViewHolder.class, LayoutResources.viewholer_product_activity, view);
        adapter.items.addAll(activities);
        view.recyclerView.setLayoutManager(layoutManager);
        view.recyclerView.setAdapter(adapter);
        // The fragment receives the dialog's callbacks, while activity clicks inside the view go
        // through a listener bound to this dialog.
        dialog.callback = fragment;
        view.setOnActivityClickListener(new ActivityClickListener(dialog));
        dialog.setContentView(view);
        // Stored before show so a later click can find and dismiss this dialog.
        fragment.activityDialog = dialog;
        dialog.show();
    }
}
