/*
 * Turns a list of results into the rows of the reach-quantity screen. getItemViewType picks a row
 * type from each item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it, dispatching first by holder class and then by item class. Cart-state
 * and title rows share TextHolder, so the item decides which text they get at bind time. The
 * public list and the two listeners are the only state, and the caller sets them.
 */
package reachqtylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.promotion.EmptyResult;
import app.promotion.PromotionDetailResult;
import app.promotion.ReachQtyPromotionResult;
import app.promotion.ResultSource;
import cart.reachqty.PromotionViewHolder;
import cart.reachqty.SalePageViewHolder;
import cartresources.CartIds;
import cartresources.CartLayouts;
import cartresources.CartStrings;
import promotion.SalePageTitleResult;

/**
 * The rows of the reach-quantity screen: how far the cart is with the promotion, a spacer, the
 * promotion, the heading of its sale pages, then the sale pages.
 */
public class ReachQtyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are row type codes. Only their distinctness matters, since each passes from
     * getItemViewType to onCreateViewHolder to pick a layout.
     */
    static final int TYPE_CART_STATE = 0;
    static final int TYPE_SPACER = 1;
    static final int TYPE_PROMOTION = 2;
    static final int TYPE_TITLE = 3;
    static final int TYPE_SALE_PAGE = 4;

    /**
     * The list is read on every count, type and bind call. The adapter never notifies itself, so
     * whoever changes this list must call the notify methods.
     */
    public List<ResultSource> items = new ArrayList<>();
    /**
     * Both listeners are read when a row is bound and passed to its holder's bind.
     */
    public PromotionViewHolder.Listener promotionClickListener;
    public SalePageViewHolder.Listener salePageClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ResultSource item = items.get(position);
        if (item instanceof ReachQtyPromotionResult) {
            return TYPE_CART_STATE;
        } else if (item instanceof PromotionDetailResult) {
            return TYPE_PROMOTION;
        } else if (item instanceof SalePageTitleResult) {
            return TYPE_TITLE;
        } else if (item instanceof SalePageItem) {
            return TYPE_SALE_PAGE;
        }
        // Any other item becomes a blank spacer row, so an unmatched result type shows as empty
        // space rather than failing.
        return TYPE_SPACER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_PROMOTION:
                return new PromotionViewHolder(inflater.inflate(CartLayouts.shoppingcart_reachqty_promotion_item, parent, false));
            case TYPE_SALE_PAGE:
                return new SalePageViewHolder(inflater.inflate(CartLayouts.shoppingcart_reachqty_salepage_item, parent, false));
            case TYPE_CART_STATE:
            case TYPE_TITLE:
                return new TextHolder(inflater.inflate(CartLayouts.shoppingcart_reachqty_text_item, parent, false));
            default:
                // The spacer layout is wrapped in a TextHolder too. Its text field is never read,
                // because binding only touches it for cart-state and title items.
                return new TextHolder(inflater.inflate(CartLayouts.shoppingcart_reachqty_spacer_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ResultSource item = items.get(position);
        // The casts below rely on getItemViewType, which creates a PromotionViewHolder only for a
        // PromotionDetailResult and a SalePageViewHolder only for a SalePageItem.
        if (holder instanceof PromotionViewHolder) {
            ((PromotionViewHolder) holder).bind(((PromotionDetailResult) item).detail, promotionClickListener);
        } else if (holder instanceof SalePageViewHolder) {
            ((SalePageViewHolder) holder).bind(((SalePageItem) item).salePage, salePageClickListener);
        } else if (item instanceof ReachQtyPromotionResult) {
            ReachQtyPromotionResult result = (ReachQtyPromotionResult) item;
            TextView text = ((TextHolder) holder).text;
            // The string template gets the promotion's title and quantity as its two format
            // arguments.
            text.setText(text.getContext().getString(CartStrings.shoppingcart_reachqty_in_cart,
                    result.promotion.getTitle(), result.promotion.getQty()));
        } else if (item instanceof SalePageTitleResult) {
            TextView text = ((TextHolder) holder).text;
            text.setText(CartStrings.shoppingcart_reachqty_salepage_title);
        }
    }

    /** A row of one line of text, or a blank spacer (no text view). */
    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(CartIds.shoppingcart_reachqty_text);
        }
    }
}
