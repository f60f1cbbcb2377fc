package cart.reachqty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.salepage.SalePageShort;

import java.math.BigDecimal;
import java.text.NumberFormat;

import cartresources.CartIds;
import image.ImageLoader;
import router.AppRouter;

/**
 * One sale page of the promotion: picture, title and price; a tap opens its product page in cart
 * mode, where it is added to the cart.
 */
public class SalePageViewHolder extends RecyclerView.ViewHolder {

    /** What a tap on a sale page does; by default its product page opens in cart mode. */
    public interface Listener {
        default void onSalePageClick(View view, SalePageShort salePage) {
            AppRouter.INSTANCE.salePage(salePage.SalePageId, true).navigate(view.getContext(), null);
        }
    }

    private final ImageView picture;
    private final TextView title;
    private final TextView price;

    public SalePageViewHolder(@NonNull View itemView) {
        super(itemView);
        picture = itemView.findViewById(CartIds.shoppingcart_reachqty_salepage_pic);
        title = itemView.findViewById(CartIds.shoppingcart_reachqty_salepage_title);
        price = itemView.findViewById(CartIds.shoppingcart_reachqty_salepage_price);
    }

    public void bind(SalePageShort salePage, Listener listener) {
        title.setText(salePage.Title);
        BigDecimal amount = salePage.Price != null ? salePage.Price : BigDecimal.ZERO;
        price.setText("$" + NumberFormat.getNumberInstance().format(amount));
        String url = salePage.PicList != null && salePage.PicList.length > 0 ? salePage.PicList[0] : null;
        ImageLoader.getInstance(itemView.getContext()).load(url, picture);
        itemView.setOnClickListener(v -> listener.onSalePageClick(v, salePage));
    }
}
