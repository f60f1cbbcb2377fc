/*
 * Binds one promotion detail to a list row. The constructor looks up three TextViews once, and
 * bind copies in the detail's title and text and sends rules-link taps to a Listener. The
 * listener's default opens the reach-quantity rules fragment in place of the fragment that hosts
 * the row, passing the whole PromotionDetail as its argument.
 */
package cart.reachqty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyPromoteRuleFragment;

import cartresources.CartIds;

/**
 * The promotion's title and detail; its rules link opens the rules page.
 */
public class PromotionViewHolder extends RecyclerView.ViewHolder {

    /** What a tap on the rules link does; by default the rules page replaces the list. */
    public interface Listener {
        default void onRulesClick(View view, PromotionDetail detail) {
            // findFragment throws when the view is not inside a fragment, so this default works
            // only for rows shown by a fragment.
            Fragment host = FragmentManager.findFragment(view);
            Bundle arguments = new Bundle();
            arguments.putParcelable("promotion_detial", detail);
            Fragment rules = new ShoppingCartReachQtyPromoteRuleFragment();
            rules.setArguments(arguments);
            // Replacing the host's own container id swaps the whole list page out. The back stack
            // entry lets Back return to it.
            host.getParentFragmentManager().beginTransaction()
                    .replace(host.getId(), rules)
                    .addToBackStack(null)
                    .commit();
        }
    }

    private final TextView title;
    private final TextView detail;
    private final TextView rules;

    public PromotionViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(CartIds.shoppingcart_reachqty_promotion_title);
        detail = itemView.findViewById(CartIds.shoppingcart_reachqty_promotion_detail);
        rules = itemView.findViewById(CartIds.shoppingcart_reachqty_promotion_rules);
    }

    public void bind(PromotionDetail promotionDetail, Listener listener) {
        // A null inner detail clears both texts instead of failing.
        PromotionDetail.Detail info = promotionDetail.PromotionDetail;
        title.setText(info != null ? info.Title : null);
        detail.setText(info != null ? info.Detail : null);
        // The lambda captures this bind's detail, so a recycled row opens the detail it was last
        // bound to.
        rules.setOnClickListener(v -> listener.onRulesClick(v, promotionDetail));
    }
}
